/*
 * Base class for the app's end-to-end tests, which run against the in-process BackendServer.
 * Before each test, the app's static singletons are reset and the device's ANDROID_ID is set to
 * DEVICE_ID, so accounts created with that id match the device. Network replies come from Volley,
 * so tests block in await(), which drives the main looper until a condition holds. The helpers
 * that sign in, start activities and read SweetAlert dialogs build on one another.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import app.login.AppUtils;
import app.net.Prefs;
import app.net.VolleyManager;
import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app against the backend stand-in: the device has an id, the app's process-wide holders start
 * fresh for every test, and network replies are awaited on the main looper.
 */
public abstract class AppTest {
    public static final String DEVICE_ID = "device-0001";


    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /**
     * The singletons are cleared so that each test builds new ones on the fresh settings instead
     * of reusing one holding an earlier test's context or queue.
     */
    @Before
    public void freshDevice() throws Exception {
        BackendServer.start();
        Prefs.instance = null;
        AppUtils.instance = null;
        VolleyManager.instance = null;
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void stopQueue() {
        // Stopping the queue keeps requests still in flight from delivering into the next test.
        if (VolleyManager.instance != null) VolleyManager.instance.requestQueue.stop();
    }

    public static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (where Volley delivers) until the condition holds, 20 s at most. */
    public static void await(BooleanSupplier condition) {
        // The loop both idles the looper, which runs delivered callbacks, and sleeps, which gives
        // Volley's worker threads time to finish. The final assert re-checks the condition, so a
        // timeout fails with "timed out" rather than returning quietly.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A signed-up account whose session is saved as login saves it, with the loader's value stored. */
    public static String signIn(String email) {
        // The preferences are written with commit(), so they are on disk before the next activity
        // reads them. rat_mex set to true marks the country as supported; GamesRefusedTest and
        // HomeTest set it to false to test the other case.
        String hash = BackendServer.signUp(email, "secret", "Tester", DEVICE_ID);
        context().getSharedPreferences("loginShared1", 0).edit()
                .putInt("userid", BackendServer.account(email).id).putString("mobile", email)
                .putString("userhash", hash).putBoolean("LOGIN", true)
                .putString("rat_mexx", Base64.encodeToString("200000000".getBytes(), Base64.DEFAULT))
                .putBoolean("rat_mex", true).commit();
        return hash;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() drives the activity through create, start and resume, so its start-up requests
        // are already sent when this returns.
        return controller.setup().get();
    }

    /** Starts the activity the given one asked for last. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each call moves to the next start that
        // has not been read yet.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    public static SweetAlertDialog sweet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is some other kind, or when no dialog has been
        // shown.
        return dialog instanceof SweetAlertDialog ? (SweetAlertDialog) dialog : null;
    }

    /** The message of the latest SweetAlert dialog, once one shows. */
    public static String sweetText() {
        // The dialog may appear only after a network reply, so this waits for it before reading
        // the text.
        await(() -> sweet() != null && sweet().isShowing());
        return ((TextView) sweet().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    public static void confirmSweet() {
        View button = sweet().findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
        button.performClick();
    }
}
