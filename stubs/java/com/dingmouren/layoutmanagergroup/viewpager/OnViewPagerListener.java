// Stand-in for the layoutmanagergroup library's pager listener (not served by the registries).
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** The page at position is leaving; it is still attached while this runs. */
    void onPageRelease(boolean isNext, int position);

    /** A swipe settled on the page at position. */
    void onPageSelected(int position, boolean isBottom);
}
