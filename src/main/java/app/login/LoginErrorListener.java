/*
 * Handles a failed login request from Volley: it dismisses the activity's progress dialog and
 * shows an ErrorDialog whose text appends the VolleyError's string form to a fixed message.
 */
package app.login;

import app.dialogs.ErrorDialog;

import com.belralor.officialdevx.LoginActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener
{
    public final LoginActivity activity;

    public LoginErrorListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(
            VolleyError error
    ) {
        this.activity.progressDialog.dismiss();
        new ErrorDialog(
                this.activity,
                true,
                false,
                "Something Went Wrong!" + error
        );
    }
}
