/*
 * Handles the JSON reply to a MagicSpinActivity submission. When the error flag is true, the
 * server message appears in an error dialog; otherwise the saved spin count is reset and the
 * message appears as a success.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.MagicSpinActivity;

import app.login.AppUtils;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

public class MagicSpinResultListener implements Listener {

    public final MagicSpinActivity activity;

    public MagicSpinResultListener(MagicSpinActivity activity) {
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
                // The reset runs before "message" is read, so a success reply without a message
                // still zeroes the count.
                MagicSpinActivity.saveSpinCount(activity, 0);
                AppUtils.showSuccessDialog(activity, jsonObject.getString("message"), false, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
