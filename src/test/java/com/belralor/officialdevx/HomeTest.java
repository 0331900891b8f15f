package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belralor.officialdevx.activity.HomeActivity;
import com.belralor.officialdevx.activity.PaymentHistory;
import com.belralor.officialdevx.activity.WorkHistory;
import com.google.android.material.navigation.NavigationView;

import backend.BackendServer;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {
    Properties saved;

    @Before
    public void keepSettings() {
        // The copy lets any test change settings freely; the strings inside are immutable, so a
        // shallow clone is enough.
        saved = (Properties) BackendServer.settings.clone();
    }

    @After
    public void restoreSettings() {
        // Clearing first also drops keys that the test added and the copy never had.
        BackendServer.settings.clear();
        BackendServer.settings.putAll(saved);
    }

    static HomeActivity home() {
        return start(HomeActivity.class, new Intent());
    }

    static Intent started(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    /** The update check's dialog for these settings, as a freshly opened home screen shows it. */
    static AlertDialog updateDialog(String maintenance, String version, String forced) {
        BackendServer.settings.setProperty("maintenance", maintenance);
        BackendServer.settings.setProperty("version", version);
        BackendServer.settings.setProperty("forced_update", forced);
        // The dialog shown before is noted so that the await waits for the one this new home
        // screen shows, not one left by an earlier call in the same test.
        Dialog before = ShadowDialog.getLatestDialog();
        home();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheAccountAndNoticeAndOpensTheHowToLink() {
        signIn("da@mail.test");
        // The balance is set before home opens, because home reads it from the server when it
        // loads.
        BackendServer.account("da@mail.test").point = 75;
        HomeActivity home = home();
        await(() -> home.loadingBar.getVisibility() == View.GONE);
        // pointsText shows the balance, bonusText the account name ("Tester" from signIn) and
        // pendingText the email.
        assertEquals("75", home.pointsText.getText().toString());
        assertEquals("Tester", home.bonusText.getText().toString());
        assertEquals("da@mail.test", home.pendingText.getText().toString());
        assertEquals(BackendServer.account("da@mail.test").referCode, home.referCode);
        assertEquals("Welcome! Play the games to earn points, then withdraw them.", home.dailyText.getText().toString());
        home.findViewById(R.id.userImage).performClick();
        Intent link = started(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://t.me/examplechannel", link.getDataString());
    }

    @Test
    public void drawerItemsOpenTheHistories() {
        signIn("db@mail.test");
        HomeActivity home = home();
        NavigationView drawer = home.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's selection handler just as a tap in the drawer
        // would.
        drawer.getMenu().performIdentifierAction(R.id.nav_payment, 0);
        assertEquals(PaymentHistory.class.getName(), started(home).getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.nav_work, 0);
        assertEquals(WorkHistory.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void updateCheckShowsMaintenanceOrAnUpdateThatMayBeForced() {
        signIn("dc@mail.test");
        // With maintenance set to "1", the maintenance dialog is expected even though the version
        // is unchanged.
        AlertDialog maintenance = updateDialog("1", "1.0", "0");
        assertEquals("App Under Maintenance. We will be back soon",
                ((TextView) maintenance.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(maintenance).isCancelable());

        // A newer version with forced_update set to "1" hides the Later button, and the dialog
        // cannot be cancelled.
        AlertDialog forced = updateDialog("0", "2.0", "1");
        assertEquals("New Version Available 2.0", ((TextView) forced.findViewById(R.id.uas_popup_title)).getText().toString());
        assertEquals(View.GONE, forced.findViewById(R.id.dialogButtonLater).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.findViewById(R.id.dialogButtonUpdate).performClick();
        assertEquals(saved.getProperty("update_link"), shadowOf(context()).getNextStartedActivity().getDataString());

        // The same version without forcing shows Later, and tapping Later only dismisses the
        // dialog.
        AlertDialog optional = updateDialog("0", "2.0", "0");
        assertEquals(View.VISIBLE, optional.findViewById(R.id.dialogButtonLater).getVisibility());
        optional.findViewById(R.id.dialogButtonLater).performClick();
        assertFalse(optional.isShowing());
    }

    @Test
    public void anAccountBoundToAnotherDeviceIsRefused() {
        // The account is first created bound to device-0999, so the session saved by signIn
        // belongs to an account of another device.
        BackendServer.signUp("dd@mail.test", "secret", "Di", "device-0999");
        signIn("dd@mail.test");
        home();
        assertEquals("This Account Not For This Device", sweetText());
        assertEquals("Duplicate Account Detect!", sweet().getTitleText());
        assertFalse(shadowOf(sweet()).isCancelable());
    }

    @Test
    public void developerOptionsOnAreRefused() {
        signIn("df@mail.test");
        // Turning developer options on makes DeveloperOptionsCheck show its warning, which cannot
        // be cancelled.
        android.provider.Settings.Global.putInt(context().getContentResolver(), android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        home();
        assertEquals("Please Turn Off Developer Options and Back Again.", sweetText());
        assertFalse(shadowOf(sweet()).isCancelable());
    }

    @Test
    public void countryCheckStoresWhetherTheCountryIsSupported() {
        signIn("de@mail.test");
        SharedPreferences prefs = context().getSharedPreferences("loginShared1", 0);
        // Starting from false, the first await can only pass if the check stores true for the
        // default country of 127.0.0.1. The MX entry that follows must then turn it back to false.
        prefs.edit().putBoolean("rat_mex", false).commit();
        home();
        await(() -> prefs.getBoolean("rat_mex", false));
        BackendServer.settings.setProperty("country.127.0.0.1", "MX");
        home();
        await(() -> !prefs.getBoolean("rat_mex", true));
    }
}
