/*
 * Handles a failed account-creation request. It hides the activity's progress dialog, then shows
 * an ErrorDialog with the Volley error's text after a fixed prefix.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belralor.officialdevx.activity.CreateAccount;

import app.dialogs.ErrorDialog;

public class CreateAccountErrorListener implements Response.ErrorListener {
    public final CreateAccount activity;

    public CreateAccountErrorListener(CreateAccount createAccount) {
        activity = createAccount;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.hide();
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + error);
    }
}
