/*
 * Exercises the category flow: tapping a category row, on the home list (rv_home_cat) or in
 * CategoryActivity's categoriesfragment, fills the shared static Const.dataModels3 with that
 * category's items and starts CAtegoryDetailActivity. The detail screen's ViewPager then shows a
 * videos page and a wallpapers page over those items. Screens are launched through AppTest
 * helpers, and the expected names come from the shipped data in the Const lists at launch time.
 */
package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import jalrolix.statuscollections.enjoyentertain.Adapter.CAtegoryDetailActivity;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.Fragment.categoriesfragment;
import jalrolix.statuscollections.enjoyentertain.Fragment.veosplayerfragment;
import jalrolix.statuscollections.enjoyentertain.Fragment.wallfragment;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;
import jalrolix.statuscollections.enjoyentertain.Model.Categorymodel;

public class CategoryTest extends AppTest {

    /**
     * Collects item names and sorts them in natural order (sort(null) uses String.compareTo), so
     * assertions do not depend on the order in which the tap filled the list.
     */
    private static List<String> names(List<AppDataModel> models) {
        List<String> names = new ArrayList<>();
        for (AppDataModel m : models) {
            names.add(m.getName());
        }
        names.sort(null);
        return names;
    }

    /**
     * getChildAt indexes rows currently laid out, not adapter positions, so position matches the
     * data index only while the list shows from its first row.
     */
    private static void tapCategory(RecyclerView list, int position) {
        list.getChildAt(position).findViewById(R.id.rl_cat).performClick();
        idle();
    }

    @Test
    public void homeCategoryTapOpensThatCategorysItems() {
        MainActivity home = launch(MainActivity.class);
        // Row 1 of the home category list is the Sad category, as the three Sad Status names
        // expected below show.
        tapCategory(home.findViewById(R.id.rv_home_cat), 1);

        assertEquals(List.of("Sad Status 1", "Sad Status 2", "Sad Status 3"), names(Const.dataModels3));
        assertEquals(CAtegoryDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void categoryScreenListsEveryCategory() {
        CategoryActivity screen = launch(CategoryActivity.class);
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.frame_lay);
        assertTrue(fragment instanceof categoriesfragment);
        RecyclerView list = (RecyclerView) fragment.getView();
        // One row per entry of Const.dataModels2, so the screen lists every category without
        // filtering.
        assertEquals(Const.dataModels2.size(), list.getAdapter().getItemCount());

        // Row 2 on this screen is the Friendship category, which holds two items.
        tapCategory(list, 2);
        assertEquals(List.of("Friendship Status 1", "Friendship Status 2"), names(Const.dataModels3));
        assertEquals(CAtegoryDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void detailPagesVideosThenWallpapersOfTheCategory() {
        // Row 0 is Love; the detail screen is then launched with the intent the tap started, after
        // the tap has left the Love items in Const.dataModels3.
        tapCategory(launch(MainActivity.class).findViewById(R.id.rv_home_cat), 0);
        CAtegoryDetailActivity detail = launch(CAtegoryDetailActivity.class, started());

        ViewPager pager = detail.findViewById(R.id.category_pager);
        assertEquals("Videos", pager.getAdapter().getPageTitle(0));
        assertEquals("Wallpapers", pager.getAdapter().getPageTitle(1));
        assertTrue(page(detail, 0) instanceof veosplayerfragment);
        assertTrue(page(detail, 1) instanceof wallfragment);
        // Both pages are checked the same way, since both list the same category's items.
        for (int i = 0; i < 2; i++) {
            RecyclerView list = page(detail, i).getView().findViewById(R.id.recycler);
            // Five Love items and an ad row at position 4.
            assertEquals(6, list.getAdapter().getItemCount());
            // Rows 0 and 3 are both items and share a view type, while row 4 is the ad row and row
            // 5 the last item, so their types differ.
            assertEquals(list.getAdapter().getItemViewType(0), list.getAdapter().getItemViewType(3));
            assertTrue(list.getAdapter().getItemViewType(4) != list.getAdapter().getItemViewType(5));
        }
    }

    @Test
    public void categoryWithoutItemsOpensEmpty() {
        // A category whose id no item uses is appended to the shared category list before the
        // screen is launched, so it becomes row 4 after the shipped rows 0 to 3.
        Categorymodel empty = new Categorymodel();
        empty.setCateid("99");
        empty.setCategoryname("Empty");
        Const.dataModels2.add(empty);
        CategoryActivity screen = launch(CategoryActivity.class);
        tapCategory((RecyclerView) screen.getSupportFragmentManager().findFragmentById(R.id.frame_lay).getView(), 4);

        // No item matches the new category, so the list stays empty and both detail pages show
        // zero rows, with no ad row added either.
        assertTrue(Const.dataModels3.isEmpty());
        CAtegoryDetailActivity detail = launch(CAtegoryDetailActivity.class, started());
        for (int i = 0; i < 2; i++) {
            RecyclerView list = page(detail, i).getView().findViewById(R.id.recycler);
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }
}
