/*
 * Binds the power-menu background layout, whose RelativeLayout root contains a RelativeLayout with
 * ID power_background. inflate inflates the layout without attaching it, adds it to the parent
 * only on request, and then calls bind, which resolves that one child or throws.
 */
package com.skydoves.powermenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powermenu.R;

public final class LayoutPowerBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout powerBackground;

  private LayoutPowerBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout powerBackground) {
    this.rootView = rootView;
    this.powerBackground = powerBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while keeping the
    // root as the result; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_power_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPowerBackgroundBinding bind(@NonNull View rootView) {
    // A missing power_background view produces a NullPointerException naming powerBackground, and
    // the root is then cast to RelativeLayout.
    RelativeLayout powerBackground = rootView.findViewById(R.id.power_background);
    if (powerBackground == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("powerBackground"));
    }

    return new LayoutPowerBackgroundBinding((RelativeLayout) rootView, powerBackground);
  }
}
