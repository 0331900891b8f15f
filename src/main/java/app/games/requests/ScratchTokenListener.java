/*
 * Copies the token from a ScratchActivity JSON reply into activity.token. If the reply's error
 * flag is true, the server message is shown instead.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.ScratchActivity;

import app.login.AppUtils;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

public class ScratchTokenListener implements Listener {

    public final ScratchActivity activity;

    public ScratchTokenListener(ScratchActivity activity) {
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
                // A numeric string such as "4" is read as 4. A missing or non-numeric token
                // throws, which keeps the previous token.
                activity.token = jsonObject.getInt("token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
