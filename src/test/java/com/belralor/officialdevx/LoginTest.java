/*
 * Drives the login screen through Robolectric and checks when a login request is queued, what
 * error or server message the user sees, and whether a session is saved. tryLogin fills both
 * fields and clicks the button, then loginQueued inspects the app's request queue. That inspection
 * must run before the main looper delivers the request and the queue drains.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belralor.officialdevx.activity.HomeActivity;

import app.net.VolleyManager;
import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /** Whether a login request waits in the app's queue (checked before the main looper delivers it). */
    static boolean loginQueued() {
        // A one-element array lets the lambda below set the flag, because a local captured by a
        // lambda must be effectively final.
        boolean[] found = {false};
        // cancelAll is used only to visit each queued request. The filter always returns false, so
        // nothing is cancelled, and found becomes true if any URL ends with the login script name.
        VolleyManager.instance.requestQueue.cancelAll(r -> {
            found[0] |= r.getUrl().endsWith("userLogin.php");
            return false;
        });
        return found[0];
    }

    /**
     * Returns the same activity so a call can wrap start(...) and still hand back the screen for
     * later assertions.
     */
    static LoginActivity tryLogin(LoginActivity login, String email, String password) {
        type(login, R.id.loginEmailField, email);
        type(login, R.id.loginPassField, password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void anEmptyFieldSendsNoRequest() {
        // A blank email with an empty password: the email check fires first, so the error lands on
        // the email field and no request leaves.
        LoginActivity login = tryLogin(start(LoginActivity.class, new Intent()), " ", "");
        assertEquals("Email is Empty!", login.emailField.getError().toString());
        assertFalse(loginQueued());
        // A valid email with a blank password: the email error is cleared, no request is queued
        // and no progress dialog stays open, so the password is also checked before sending.
        tryLogin(login, "cy@mail.test", " ");
        assertNull(login.emailField.getError());
        assertFalse(loginQueued());
        assertFalse(login.progressDialog.isShowing());
    }

    @Test
    public void aSavedSessionGoesStraightHome() {
        // A session stored beforehand makes the login screen finish itself at start and open the
        // home screen instead of waiting for input.
        signIn("cy@mail.test");
        LoginActivity login = start(LoginActivity.class, new Intent());
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndSavesNoSession() {
        // The account exists on the test backend, so only the password is wrong and the reply
        // carries the server's own error text.
        BackendServer.signUp("cy@mail.test", "secret", "Cy", DEVICE_ID);
        LoginActivity login = tryLogin(start(LoginActivity.class, new Intent()), "cy@mail.test", "wrong");
        assertTrue(loginQueued());
        assertEquals("Wrong e-mail or password", sweetText());
        // The LOGIN flag in the loginShared1 preferences stays false, so no session was written,
        // and no next activity was started.
        assertFalse(context().getSharedPreferences("loginShared1", 0).getBoolean("LOGIN", false));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
