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
     * Opening sets the arrow's position to 1 and closing to 0; each then announces the drawer's
     * state, both through the superclass.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
