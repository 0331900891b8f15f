/*
 * Supplies the form fields for a SpinActivity request that names the spin type. They are the Prefs
 * user values, the hash integer fixed at construction, and the activity's spinType.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.SpinActivity;

import app.net.Prefs;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SpinTypeRequest extends StringRequest {

    public final SpinActivity activity;
    public final int hashValue;

    public SpinTypeRequest(SpinActivity activity, int method, String url, Listener listener, ErrorListener errorListener, int hashValue) {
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
        // spinType is read when Volley builds the body, not at construction. A value changed in
        // between is what the server receives.
        params.put("type", String.valueOf(activity.spinType));
        return params;
    }
}
