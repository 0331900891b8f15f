/*
 * Runs when the success alert's confirm button is tapped. It finishes this activity along with
 * those below it in the task that share its affinity, then starts the login screen.
 */
package app.listeners;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belralor.officialdevx.LoginActivity;
import com.belralor.officialdevx.activity.CreateAccount;

public class LoginRedirectListener implements SweetAlertDialog.OnSweetClickListener {
    public final CreateAccount activity;

    public LoginRedirectListener(CreateAccount createAccount) {
        activity = createAccount;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        activity.finishAffinity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
