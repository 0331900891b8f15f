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
        // A view that is not a child gives -1, and the click is ignored.
        int position = tabLayout.c.indexOfChild(v);
        if (position != -1) {
            if (tabLayout.b.getCurrentItem() != position) {
                if (tabLayout.O) {
                    tabLayout.b.setCurrentItem(position, false);
                } else {
                    tabLayout.b.setCurrentItem(position);
                }
                // Listener calls are skipped when no listener is set.
                if (tabLayout.R_2 != null) {
                    tabLayout.R_2.onTabSelect(position);
                }
            } else {
                if (tabLayout.R_2 != null) {
                    tabLayout.R_2.onTabReselect(position);
                }
            }
        }

    }
}
