/*
 * Handles the JSON reply to a MatchQuizActivity submission. An error flag of true shows the server
 * message as an error; otherwise the stored quiz count is reset to zero and the message is shown
 * as a success.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.MatchQuizActivity;

import app.login.AppUtils;
import app.net.Prefs;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchQuizResultListener implements Listener {

    public final MatchQuizActivity activity;

    public MatchQuizResultListener(MatchQuizActivity activity) {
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
                // The reset comes before "message" is read, so a success reply without that field
                // still clears the count.
                Prefs.getInstance(activity).setQuizCount(0);
                AppUtils.showSuccessDialog(activity, jsonObject.getString("message"), false, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
