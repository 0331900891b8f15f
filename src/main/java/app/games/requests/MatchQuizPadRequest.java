/*
 * Supplies the POST-style form fields for a MatchQuizActivity request that carries a pad value. It
 * combines the stored user values from Prefs with the hash and pad integers given at construction.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.MatchQuizActivity;

import app.net.Prefs;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class MatchQuizPadRequest extends StringRequest {

    public final MatchQuizActivity activity;
    public final int hashValue;
    public final int padValue;

    public MatchQuizPadRequest(MatchQuizActivity activity, int method, String url, Listener listener, ErrorListener errorListener, int hashValue, int padValue) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.hashValue = hashValue;
        this.padValue = padValue;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Under the "email" key this sends the result of getMobile().
        params.put("email", Prefs.getInstance(activity).getMobile());
        params.put("hash", Prefs.getInstance(activity).getUserHash());
        params.put("hashs", String.valueOf(hashValue));
        params.put("pad", String.valueOf(padValue));

        return params;
    }
}
