/*
 * Reads a token from a SpinActivity JSON reply into activity.token, or shows the server message
 * when the error flag is true. Either way, the activity's countdown then starts.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.SpinActivity;

import app.login.AppUtils;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinTokenListener implements Listener {

    public final SpinActivity activity;

    public SpinTokenListener(SpinActivity activity) {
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
                activity.token = jsonObject.getInt("token");
            }
            // The timer starts after both branches, but only if no JSON exception came first. For
            // example, {"error":false} throws at getInt, so the timer does not start.
            activity.countdownTimer.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
