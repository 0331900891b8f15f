/*
 * Turns a click on a SlidingTabLayout tab into a ViewPager page change and tells the layout's
 * TabListener. The clicked view's index among the tab container's children serves as its page
 * position.
 */
package app.ui.tab;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

public class TabClickListener implements View.OnClickListener {

    public final SlidingTabLayout tabLayout;

    public TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        int position = tabLayout.tabsContainer.indexOfChild(v);
        // A view that is not in the container gives -1 and is ignored.
        if (position != -1) {
            if (tabLayout.viewPager.getCurrentItem() != position) {
                // With snapOnTabClick set, the pager jumps to the page without smooth scrolling;
                // otherwise it animates. Clicking the current tab only reports a reselect.
                if (tabLayout.snapOnTabClick) {
                    tabLayout.viewPager.setCurrentItem(position, false);
                } else {
                    tabLayout.viewPager.setCurrentItem(position);
                }
                if (tabLayout.listener != null) {
                    tabLayout.listener.onTabSelect(position);
                }
            } else {
                if (tabLayout.listener != null) {
                    tabLayout.listener.onTabReselect(position);
                }
            }
        }

    }
}
