/*
 * Handles the JSON reply to a SpinActivity submission. An error flag of true shows the server
 * message as an error; otherwise the saved spin count is set to zero and the message is shown as a
 * success.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.SpinActivity;

import app.login.AppUtils;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinResultListener implements Listener {

    public final SpinActivity activity;

    public SpinResultListener(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("error")) {
                AppUtils.showErrorDialog(activity, jsonObject.getString("message"), false, true);
            } else {
                // The count is saved as zero before "message" is read, so it is cleared even if
                // that field is missing.
                SpinActivity.saveSpinCount(activity, 0);
                AppUtils.showSuccessDialog(activity, jsonObject.getString("message"), false, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
