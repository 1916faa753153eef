/*
 * Checks how bundled library pieces behave inside the app: TransparentProgressDialog shows a
 * SpinKit Wave drawable in its progress bar and ignores back. The PowerMenu view bindings inflate
 * the app's item and background layouts, map their views to fields by id, and report the first
 * view they cannot find.
 */
package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Wave;
import com.skydoves.powermenu.databinding.ItemPowerMenuBinding;
import com.skydoves.powermenu.databinding.LayoutPowerBackgroundBinding;

import org.junit.Test;

import jalrolix.statuscollections.enjoyentertain.AllAds.TransparentProgressDialog;

public class LibraryPartsTest extends AppTest {

    /**
     * Depth-first search returning the first ProgressBar in child order, the view itself included,
     * or null when the tree has none; for views that are not groups the loop condition is false at
     * once.
     */
    private static ProgressBar findProgressBar(View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ProgressBar found = findProgressBar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loadingDialogSpinsAWaveAndCannotBeCancelled() {
        TransparentProgressDialog dialog = new TransparentProgressDialog(launch(MainActivity.class));
        dialog.show();
        // The decor view is searched, so the progress bar may sit at any depth in the dialog's
        // layout.
        assertTrue(findProgressBar(dialog.getWindow().getDecorView()).getIndeterminateDrawable() instanceof Wave);

        // onBackPressed is called directly; the dialog still showing afterwards means back does
        // not cancel it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void powerMenuBindingsInflateAndBindTheAppsLayouts() {
        LayoutInflater inflater = LayoutInflater.from(launch(MainActivity.class));
        FrameLayout parent = new FrameLayout(app());

        // Attaching to parent must add the root as its child 0, and that root doubles as the
        // itemPowerMenuLayout field.
        ItemPowerMenuBinding item = ItemPowerMenuBinding.inflate(inflater, parent, true);
        assertSame(item.getRoot(), parent.getChildAt(0));
        assertSame(item.getRoot(), item.itemPowerMenuLayout);
        assertEquals(R.id.item_power_menu_title, item.itemPowerMenuTitle.getId());
        assertEquals(R.id.item_power_menu_icon, item.itemPowerMenuIcon.getId());

        // Inflated without a parent; its root is the powerBackground view itself.
        LayoutPowerBackgroundBinding background = LayoutPowerBackgroundBinding.inflate(inflater);
        assertSame(background.getRoot(), background.powerBackground);
    }

    @Test
    public void bindingNamesTheFirstMissingView() {
        try {
            // An empty LinearLayout has none of the item views, so bind must throw a
            // NullPointerException naming the first missing one, itemPowerMenuIcon; without it the
            // AssertionError below fails the test.
            ItemPowerMenuBinding.bind(new LinearLayout(app()));
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: itemPowerMenuIcon", e.getMessage());
            return;
        }
        throw new AssertionError("bind accepted a layout without the menu item's views");
    }
}
