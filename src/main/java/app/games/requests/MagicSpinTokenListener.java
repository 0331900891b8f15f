/*
 * Reads a token from a MagicSpinActivity JSON reply into activity.token. If the reply's error flag
 * is true, the server message is shown instead.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.MagicSpinActivity;

import app.login.AppUtils;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

public class MagicSpinTokenListener implements Listener {

    public final MagicSpinActivity activity;

    public MagicSpinTokenListener(MagicSpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String)response;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("error")) {
                AppUtils.showErrorDialog(activity,jsonObject.getString("message"), false,true);
            }else {
                // getInt also accepts a numeric string: "12" becomes 12. A missing or non-numeric
                // token throws, which leaves the earlier token in place.
                activity.token = jsonObject.getInt("token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
