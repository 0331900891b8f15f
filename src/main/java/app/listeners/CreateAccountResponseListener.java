/*
 * Handles the server's reply to account creation. It closes the progress dialog, then parses the
 * body as JSON. When "error" is false it shows a success alert whose confirm button runs
 * LoginRedirectListener; otherwise it shows an error alert with the server's message.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.belralor.officialdevx.activity.CreateAccount;

import app.dialogs.ErrorDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAccountResponseListener implements Response.Listener {
    public final CreateAccount account;

    public CreateAccountResponseListener(CreateAccount createAccount) {
        account = createAccount;
    }

    @Override
    public void onResponse(Object response) {
        // This is dismissed before parsing, so the dialog closes on every path, including the
        // JSONException one.
        account.progressDialog.dismiss();

        try {
            // The cast expects the String body that a Volley StringRequest delivers.
            JSONObject object = new JSONObject((String) response);

            if (!object.getBoolean("error")) {
                String message = object.getString("message");
                new SweetAlertDialog(account, SweetAlertDialog.SUCCESS_TYPE).setTitleText(" ").setContentText(message)
                        .setConfirmClickListener(new LoginRedirectListener(account)).show();
            } else {
                String message = object.getString("message");
                new SweetAlertDialog(account, SweetAlertDialog.ERROR_TYPE).setTitleText(" ").setContentText(message).show();
            }
        } catch (JSONException e) {
            // A body that isn't JSON, or that lacks "error" or "message", ends here and shows the
            // error dialog of a failed request.
            e.printStackTrace();
            new ErrorDialog(account, true, false, "Something Went Wrong!" + e);
        }
    }
}
