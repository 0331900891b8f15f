/*
 * Handles the server's reply to a login request. The response string is parsed as JSON; with error
 * false the id, email, hash and login flag are written to the loginShared1 preferences and
 * HomeActivity replaces the task, otherwise the server's message appears in a SweetAlert error
 * dialog. JSON failures fall back to an ErrorDialog.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.dialogs.ErrorDialog;
import app.net.Prefs;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belralor.officialdevx.LoginActivity;
import com.belralor.officialdevx.activity.HomeActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSuccessListener implements Response.Listener
{
    public final LoginActivity activity;

    public LoginSuccessListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(
                              Object response
    )
    {
        // Dismissed first so the progress dialog closes on every path, including the JSON failure
        // below.
        activity.progressDialog.dismiss();
        try {
            JSONObject obj = new JSONObject((String) response);
            // Only "error" false is treated as success. A missing or mistyped key throws
            // JSONException, which is printed and shown in an error dialog.
            if (!obj.getBoolean("error")) {
                Prefs.getInstance(this.activity.getApplicationContext());
                int id = obj.getInt("id");
                String email = obj.getString("email");
                String hash = obj.getString("hash");
                boolean login = obj.getBoolean("login");
                // the e-mail is kept under the "mobile" key
                SharedPreferences.Editor editor = Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit();
                editor.putInt("userid", id);
                editor.putString("mobile", email);
                editor.putString("userhash", hash);
                editor.putBoolean("LOGIN", login);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so HomeActivity can read the values immediately.
                editor.apply();
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), HomeActivity.class));
                // finishAffinity closes this activity and those below it in the task, so back from
                // HomeActivity does not reach the login screen.
                this.activity.finishAffinity();
            } else {
                // Server-side rejections show the server's own message; a missing message key
                // throws JSONException and lands in the catch below.
                new SweetAlertDialog(this.activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(" ")
                        .setContentText(obj.getString("message"))
                        .show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            new ErrorDialog(this.activity, true, false, "Something Went Wrong!" + e);
        }
    }
}
