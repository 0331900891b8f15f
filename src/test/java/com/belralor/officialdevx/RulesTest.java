/*
 * Checks the app's local rules without playing a game. It covers how Prefs encodes and decodes
 * counters in the loginShared1 preferences and decides whether a session exists. It also covers
 * which form fields each sign-up, login and game-claim request sends. Game requests are built
 * after signIn because the expected fields include the signed-in email and hash, which claim adds
 * to the play fields.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.belralor.officialdevx.activity.CreateAccount;
import com.belralor.officialdevx.activity.games.MagicSpinActivity;
import com.belralor.officialdevx.activity.games.MatchQuizActivity;
import com.belralor.officialdevx.activity.games.ScratchActivity;
import com.belralor.officialdevx.activity.games.SpinActivity;
import com.belralor.officialdevx.activity.games.WatchVideoActivity;

import app.game.Difficulty;
import app.games.requests.*;
import app.listeners.CreateAccountRequest;
import app.login.LoginRequest;
import app.net.Prefs;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTest {
    /**
     * Passed to each request constructor; only getParams is checked, and no request is sent.
     */
    static final String URL = "https://api.example/rewards/v1/claim.php";

    static SharedPreferences shared() {
        return context().getSharedPreferences("loginShared1", 0);
    }

    @Test
    public void prefsEncodeCountersAndTellTheSession() {
        Prefs prefs = Prefs.getInstance(context());
        // A fixed encoding for 42 pins the format. The loop checks that zero, a negative value and
        // the smallest int each decode back unchanged, and a null string decodes to 0.
        assertEquals("NDI=\n", prefs.encodeInt(42));
        for (int n : new int[]{0, -7, Integer.MIN_VALUE}) assertEquals(n, prefs.decodeInt(prefs.encodeInt(n)));
        assertEquals(0, prefs.decodeInt(null));
        // The scratch counter is stored encoded under the key dribble00562 and reads back as 3.
        prefs.setScratchCount(3);
        assertEquals("Mw==\n", shared().getString("dribble00562", null));
        assertEquals(3, prefs.getScratchCount());

        assertFalse(prefs.isLoggedIn());
        // Without a session the query string still carries both keys, with null as their values.
        assertEquals("?email=null&hash=null", prefs.buildQueryString());
        String hash = signIn("rule@mail.test");
        assertTrue(prefs.isLoggedIn());
        assertEquals("?email=rule@mail.test&hash=" + hash, prefs.buildQueryString());
        // isLoggedIn needs the LOGIN flag true and a nonzero userid: clearing the flag, or keeping
        // it but setting userid to 0, each makes it false.
        shared().edit().putBoolean("LOGIN", false).commit();
        assertFalse(prefs.isLoggedIn());
        shared().edit().putBoolean("LOGIN", true).putInt("userid", 0).commit();
        assertFalse(prefs.isLoggedIn());
    }

    /**
     * Builds a map from alternating key and value arguments; for example, sent("a", "1") gives
     * {a=1}.
     */
    static Map<String, String> sent(String... pairs) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }

    String hash;

    /** A claim's fields with the signed-in session. */
    Map<String, String> claim(String... pairs) {
        Map<String, String> m = sent(pairs);
        m.put("email", "req@mail.test");
        m.put("hash", hash);
        return m;
    }

    @Test
    public void eachRequestSendsTheSessionAndItsPlayFields() {
        CreateAccount signUp = start(CreateAccount.class, new Intent());
        // Sign-up and login need no session. Sign-up sends its five fields plus the device id as
        // aid, and login sends only email and password.
        assertEquals(sent("email", "ann@mail.test", "password", "pw", "fname", "Ann", "refer", "1001", "mobile", "5550100", "aid", DEVICE_ID), new CreateAccountRequest(signUp, 1, URL, null, null, "ann@mail.test", "pw", "Ann", "1001", "5550100").getParams());
        assertEquals(sent("email", "ann@mail.test", "password", "pw"), new LoginRequest(null, 1, URL, null, null, "ann@mail.test", "pw").getParams());

        hash = signIn("req@mail.test");
        // buildActivity(...).get() creates each activity without running its lifecycle, so only
        // fields set here, such as spinType, shape the parameters.
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).get();
        spin.spinType = Difficulty.NORMAL;
        MagicSpinActivity magic = Robolectric.buildActivity(MagicSpinActivity.class).get();
        magic.spinType = Difficulty.MAGIC_HARD;
        MatchQuizActivity quiz = Robolectric.buildActivity(MatchQuizActivity.class).get();
        ScratchActivity scratch = Robolectric.buildActivity(ScratchActivity.class).get();
        // Pad requests send their value as pad, negatives included, and type requests send the
        // difficulty's name. The quiz, scratch and video claims send the session and hashs alone.
        assertEquals(claim("hashs", "7", "pad", "-1"), new SpinPadRequest(spin, 1, URL, null, null, 7, -1).getParams());
        assertEquals(claim("hashs", "8", "type", "NORMAL"), new SpinTypeRequest(spin, 1, URL, null, null, 8).getParams());
        assertEquals(claim("hashs", "9", "pad", "30"), new MagicSpinPadRequest(magic, 1, URL, null, null, 9, 30).getParams());
        assertEquals(claim("hashs", "42", "type", "MAGIC_HARD"), new MagicSpinTypeRequest(magic, 1, URL, null, null, 42).getParams());
        assertEquals(claim("hashs", "5", "pad", "12"), new MatchQuizPadRequest(quiz, 1, URL, null, null, 5, 12).getParams());
        assertEquals(claim("hashs", "6"), new MatchQuizRequest(quiz, 1, URL, null, null, 6).getParams());
        assertEquals(claim("hashs", "3", "pad", "25"), new ScratchPadRequest(scratch, 1, URL, null, null, 3, 25).getParams());
        assertEquals(claim("hashs", "4"), new ScratchRequest(scratch, 1, URL, null, null, 4).getParams());
        assertEquals(claim("hashs", "11"), new WatchVideoRequest(Robolectric.buildActivity(WatchVideoActivity.class).get(), 1, URL, null, null, 11).getParams());
    }

}
