/*
 * Walks one new user through the whole path: submits the sign-up form, waits until the backend
 * holds the account, dismisses the success dialog, logs in on the screen that follows, then opens
 * the home screen and checks it shows the backend's points and the user's name.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belralor.officialdevx.activity.CreateAccount;
import com.belralor.officialdevx.activity.HomeActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpLoginTest extends AppTest {

    @Test
    public void newUserSignsUpLogsInAndSeesTheBalance() throws Exception {
        CreateAccount signUp = start(CreateAccount.class, new Intent());
        type(signUp, R.id.regNameField, "Ann Lee");
        type(signUp, R.id.regEmailField, "ann@mail.test");
        type(signUp, R.id.regMobileField, "5550100");
        type(signUp, R.id.regPassField, "secret");
        type(signUp, R.id.regConfirmPassField, "secret");
        type(signUp, R.id.referField, "1001");
        signUp.findViewById(R.id.regButton).performClick();
        // Submission is asynchronous, so the test waits until the backend has the account before
        // checking its device id.
        await(() -> BackendServer.account("ann@mail.test") != null);
        assertEquals(DEVICE_ID, BackendServer.account("ann@mail.test").aid);
        sweetText();
        confirmSweet();

        Activity login = next(signUp);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.loginEmailField, "ann@mail.test");
        type(login, R.id.loginPassField, "secret");
        login.findViewById(R.id.loginButton).performClick();
        await(() -> login.isFinishing());

        // Setting points on the backend account before the home screen opens makes 120 the value
        // it must fetch and show.
        BackendServer.account("ann@mail.test").point = 120;
        // commit() writes synchronously, so this stored value is in place before next(login) opens
        // the home screen.
        context().getSharedPreferences("loginShared1", 0).edit().putString("rat_mexx", "MjAwMDAwMDAw").commit();
        HomeActivity home = (HomeActivity) next(login);
        await(() -> home.pointsText.getText().toString().equals("120"));
        assertEquals("Ann Lee", home.bonusText.getText().toString());
    }
}
