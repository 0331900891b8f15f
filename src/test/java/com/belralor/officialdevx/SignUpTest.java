/*
 * Checks the sign-up form's local validation and a refusal from the server. submit fills every
 * field, taps the button and reads back the error shown on one chosen field, so each test line
 * provokes a single failed check.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.belralor.officialdevx.activity.CreateAccount;

import app.net.VolleyManager;
import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTest {

    /** Fills the form (e-mail and mobile valid), taps sign up and answers the error the given field shows. */
    static String submit(CreateAccount s, String name, String pass, String confirm, String refer, int field) {
        type(s, R.id.regNameField, name);
        type(s, R.id.regEmailField, "bo@mail.test");
        type(s, R.id.regMobileField, "5550100");
        type(s, R.id.regPassField, pass);
        type(s, R.id.regConfirmPassField, confirm);
        type(s, R.id.referField, refer);
        s.findViewById(R.id.regButton).performClick();
        CharSequence error = ((EditText) s.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void eachFailedCheckMarksItsFieldAndSendsNothing() {
        CreateAccount s = start(CreateAccount.class, new Intent());
        // A name made of one space counts as empty.
        assertEquals("Full Name is Empty!", submit(s, " ", "secret", "secret", "1001", R.id.regNameField));
        assertEquals("Password too small", submit(s, "Bo", "ab", "ab", "1001", R.id.regPassField));
        // A valid name in the next submit clears the name field's earlier error.
        assertNull(s.nameField.getError());
        assertEquals("Password not matched!", submit(s, "Bo", "secret", "secreT", "1001", R.id.regConfirmPassField));
        assertEquals("Refer is Empty!", submit(s, "Bo", "secret", "secret", "", R.id.referField));
        // No VolleyManager was ever created and no progress dialog is up, which is how this test
        // shows that nothing was sent.
        assertNull(VolleyManager.instance);
        assertFalse(s.progressDialog.isShowing());
    }

    @Test
    public void aSecondSignUpWithTheSameEmailShowsTheServersRefusal() {
        // Registers the address that submit always types, so the form's sign-up is a duplicate.
        BackendServer.signUp("bo@mail.test", "first", "Bo", "device-0002");
        CreateAccount s = start(CreateAccount.class, new Intent());
        // The field argument only picks which error is read; here the form passes its checks and
        // the result is ignored.
        submit(s, "Bo Two", "secret", "secret", "1001", R.id.regNameField);
        assertEquals("This e-mail is already registered", sweetText());
        assertEquals(SweetAlertDialog.ERROR_TYPE, sweet().getAlertType());
        assertFalse(s.progressDialog.isShowing());
        // The refused sign-up left the first account's password as it was.
        assertEquals("first", BackendServer.account("bo@mail.test").password);
    }
}
