/*
 * Reacts to taps in the home screen's navigation drawer. The payment and work items each start
 * their history activity from the home activity, and every tap then closes the drawer.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belralor.officialdevx.R;
import com.belralor.officialdevx.activity.HomeActivity;
import com.belralor.officialdevx.activity.PaymentHistory;
import com.belralor.officialdevx.activity.WorkHistory;
import com.google.android.material.navigation.NavigationView;

public class DrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final DrawerLayout drawerLayout;
    public final HomeActivity activity;

    public DrawerNavigationListener(HomeActivity home, DrawerLayout layout) {
        activity = home;
        drawerLayout = layout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Only the payment and work items open a screen. Any other id opens nothing, but it still
        // reaches the shared closeDrawers call.
        switch (menuItem.getItemId()) {
            case R.id.nav_payment:
                activity.startActivity(new Intent(activity, PaymentHistory.class));
                break;
            case R.id.nav_work:
                activity.startActivity(new Intent(activity, WorkHistory.class));
                break;
            default:
                break;
        }

        drawerLayout.closeDrawers();
        // Returning true tells the NavigationView to show the tapped item as selected, both for
        // the two handled ids and for any other id.
        return true;
    }
}
