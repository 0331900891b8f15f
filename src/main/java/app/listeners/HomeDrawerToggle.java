package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belralor.officialdevx.activity.HomeActivity;

public class HomeDrawerToggle extends ActionBarDrawerToggle {
    /**
     * homeActivity is accepted but not stored; only activity is passed to the superclass.
     */
    public HomeDrawerToggle(HomeActivity homeActivity, Activity activity, DrawerLayout layout, Toolbar toolbar, int open_drawer, int close_drawer) {
        super(activity, layout, toolbar, open_drawer, close_drawer);
    }

    /**
     * c passes 1.0F and d passes 0.0F. Otherwise the two differ only in g versus f.
     */
    @Override
    public void c(View drawerView) {
        e(1.0F);

        if (e) {
            a.d(g);
        }
    }

    @Override
    public void d(View drawerView) {
        e(0.0F);

        if (e) {
            a.d(f);
        }
    }
}
