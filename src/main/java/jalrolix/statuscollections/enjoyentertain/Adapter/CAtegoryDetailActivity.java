/*
 * Shows one category's items on two swipeable pages. The activity inflates its layout, finds the
 * pager and gives it an adapter that builds a video fragment for page 0 and a wallpaper fragment
 * for page 1. Each fragment receives its position and its page title, and the titles come from
 * string resources through getPageTitle.
 */
package jalrolix.statuscollections.enjoyentertain.Adapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jalrolix.statuscollections.enjoyentertain.Fragment.veosplayerfragment;
import jalrolix.statuscollections.enjoyentertain.Fragment.wallfragment;
import jalrolix.statuscollections.enjoyentertain.R;

/**
 * A category's items from Const.dataModels3: its videos on the first page, its wallpapers on the
 * second.
 */
public class CAtegoryDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        ViewPager viewPager = findViewById(R.id.category_pager);
        // The adapter works with the support fragment manager. FragmentPagerAdapter tags each page
        // fragment with the pager id and the position, and tests look pages up by that tag.
        viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
    }

    class DetailPagerAdapter extends FragmentPagerAdapter {

        DetailPagerAdapter(FragmentManager fm) {
            // This constructor keeps setUserVisibleHint calls, which the fragments use to play and
            // pause.
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets the wallpaper page; getCount limits positions to 0
            // and 1.
            if (position == 0) {
                return veosplayerfragment.newInstance(position, getPageTitle(position).toString());
            }
            return wallfragment.newInstance(position, getPageTitle(position).toString());
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.videos : R.string.wallpapers);
        }
    }
}
