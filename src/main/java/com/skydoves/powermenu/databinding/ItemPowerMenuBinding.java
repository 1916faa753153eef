/*
 * Wraps an inflated power-menu item layout, a LinearLayout root holding an icon, an inner
 * LinearLayout and a title, in typed fields. Both inflate overloads inflate the layout, optionally
 * attach the root to a parent, and then pass the root to bind. bind looks up each child by ID and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.skydoves.powermenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powermenu.R;

public final class ItemPowerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemPowerMenuIcon;

  @NonNull
  public final LinearLayout itemPowerMenuLayout;

  @NonNull
  public final AppCompatTextView itemPowerMenuTitle;

  private ItemPowerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemPowerMenuIcon, @NonNull LinearLayout itemPowerMenuLayout,
      @NonNull AppCompatTextView itemPowerMenuTitle) {
    this.rootView = rootView;
    this.itemPowerMenuIcon = itemPowerMenuIcon;
    this.itemPowerMenuLayout = itemPowerMenuLayout;
    this.itemPowerMenuTitle = itemPowerMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the returned view is always the layout root and
    // not the parent, while a non-null parent still supplies matching layout params; the root is
    // attached by hand on the next lines.
    View root = inflater.inflate(R.layout.item_power_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingName;
    // Each lookup stores its name before its null check, so a break leaves missingName holding the
    // missing view's name. The throw after the block is reached only through such a break.
    missingId: {
      missingName = "itemPowerMenuIcon";
      AppCompatImageView itemPowerMenuIcon = rootView.findViewById(R.id.item_power_menu_icon);
      if (itemPowerMenuIcon == null) {
        break missingId;
      }

      missingName = "itemPowerMenuLayout";
      LinearLayout itemPowerMenuLayout = rootView.findViewById(R.id.item_power_menu_layout);
      if (itemPowerMenuLayout == null) {
        break missingId;
      }

      missingName = "itemPowerMenuTitle";
      AppCompatTextView itemPowerMenuTitle = rootView.findViewById(R.id.item_power_menu_title);
      if (itemPowerMenuTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view with any other root type fails here with a
      // ClassCastException.
      return new ItemPowerMenuBinding((LinearLayout) rootView, itemPowerMenuIcon, itemPowerMenuLayout,
          itemPowerMenuTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
