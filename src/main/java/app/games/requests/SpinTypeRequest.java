package app.games.requests;

import com.belralor.officialdevx.activity.games.SpinActivity;

import app.net.Prefs;

import e.b.b.q.a;
import e.b.b.q.b;
import e.b.b.x.k;

import java.util.HashMap;
import java.util.Map;

public class SpinTypeRequest extends k {

    public final SpinActivity activity;
    public final int hashValue;

    public SpinTypeRequest(SpinActivity activity, int method, String url, b listener, a errorListener, int hashValue) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.hashValue = hashValue;
    }

    @Override
    public Map<String, String> h() {
        // A new map on every call, so a later change to spinType or Prefs is picked up; hashValue
        // 42 is sent as "42".
        Map<String, String> params = new HashMap<>();
        params.put("email", Prefs.getInstance(activity).getMobile());
        params.put("hash", Prefs.getInstance(activity).getUserHash());
        params.put("hashs", String.valueOf(hashValue));
        params.put("type", String.valueOf(activity.spinType));
        return params;
    }
}
