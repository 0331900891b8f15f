package com.belralor.officialdevx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belralor.officialdevx.activity.HomeActivity;

import app.net.Prefs;
import backend.BackendServer;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/** The games' common steps: a signed-in home, the screen a start call opens, dialogs, timers, stored counts. */
abstract class GameTest extends AppTest {
    static final String EMAIL = "player@mail.test";

    /** Signs in with a zero balance (the stand-in keeps its accounts for the whole class). */
    static void player() {
        signIn(EMAIL);
        // Accounts outlive a single test, so points from earlier tests are reset to zero here.
        account().point = 0;
    }

    /** Signs in, opens home, taps the card and returns the screen it leads to. */
    static <T extends Activity> T fromHome(int card, Class<T> type) throws Exception {
        player();
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.findViewById(card).performClick();
        return opened(home, type);
    }

    /** Awaits the start of the given screen (after its start call's reply) and starts it. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        await(() -> {
            // peek() leaves the intent in place for next() to take. The awaited screen must be the
            // next one started, or this times out.
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        });
        return type.cast(next(from));
    }

    static BackendServer.Account account() {
        return BackendServer.account(EMAIL);
    }

    static void awaitPoints(int points) {
        // Compares the backend's balance, not the screen's, so it also waits for the app's request
        // to land.
        await(() -> account().point == points);
    }

    /** The text of the latest dialog's view with this id. */
    static String shown(int id) {
        // The latest dialog must contain this view, or findViewById returns null and this throws.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static void idle(int seconds) {
        // Advances the looper's clock, which runs every delayed post due within that many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A count the app stores encoded under this key. */
    static int stored(String key) {
        // A missing key reaches decodeInt as null.
        return Prefs.getInstance(context()).decodeInt(context().getSharedPreferences("loginShared1", 0).getString(key, null));
    }
}
