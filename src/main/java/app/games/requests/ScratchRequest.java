/*
 * Supplies the form fields for a ScratchActivity request: the Prefs user values plus one integer
 * fixed when the request is built.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.ScratchActivity;

import app.net.Prefs;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ScratchRequest extends StringRequest {

    public final ScratchActivity activity;
    public final int hashValue;

    public ScratchRequest(ScratchActivity activity, int method, String url, Listener listener, ErrorListener errorListener, int hashValue) {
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
