/*
 * Supplies the form fields for a WatchVideoActivity request: the two stored user values from Prefs
 * plus one integer fixed when the request is built.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.WatchVideoActivity;

import app.net.Prefs;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class WatchVideoRequest extends StringRequest {

    public final WatchVideoActivity activity;
    public final int hashValue;

    public WatchVideoRequest(WatchVideoActivity activity, int method, String url, Listener listener, ErrorListener errorListener, int hashValue) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.hashValue = hashValue;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", Prefs.getInstance(activity).getMobile());
        params.put("hash", Prefs.getInstance(activity).getUserHash());
        params.put("hashs", String.valueOf(hashValue));

        return params;
    }
}
