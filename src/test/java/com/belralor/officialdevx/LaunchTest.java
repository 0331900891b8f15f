/*
 * Tests the launcher screen. It must be Splash and store the loader value, and it asks for the
 * phone-state permission. Once the permission is granted, whether before launch or through the
 * result callback, it opens login after a delay. When the permission is denied, it shows a toast
 * and stays.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.belralor.officialdevx.app.App;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {
    static final String PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /**
     * The launcher activity is resolved from the manifest, so the test fails if Splash stops being
     * the entry point.
     */
    static Splash launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        String launcherName = context().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(Splash.class.getName(), launcherName);
        Splash splash = start(Splash.class, launcher.setClassName(context(), launcherName));
        // The stored rat_mexx value is the sign that Splash's start-up work has run.
        await(() -> context().getSharedPreferences("loginShared1", 0).getString("rat_mexx", null) != null);
        return splash;
    }

    @Test
    public void launcherStoresTheLoaderValueAsksForPhoneStateAndOpensLogin() throws Exception {
        assertTrue(context() instanceof App);
        Splash splash = launch();
        assertEquals("MjAwMDAwMDAw", context().getSharedPreferences("loginShared1", 0).getString("rat_mexx", null));
        assertEquals(PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(context()).grantPermissions(PHONE_STATE);
        // The permission result is delivered by hand, since no real prompt runs. Granting through
        // the shadow first makes later permission checks agree with the result.
        splash.onRequestPermissionsResult(1, new String[]{PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling 500 ms of main-looper time lets the delayed move to login run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDeniedPermissionShowsItsToastAndStays() {
        Splash splash = launch();
        splash.onRequestPermissionsResult(1, new String[]{PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You Have To Give Permission!", ShadowToast.getTextOfLatestToast());
        // After a full second with no change, the screen is not finishing, which shows no delayed
        // navigation was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withThePermissionAlreadyGrantedLoginOpensAfterTheDelay() throws Exception {
        shadowOf(context()).grantPermissions(PHONE_STATE);
        Splash splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(next(splash) instanceof LoginActivity);
    }
}
