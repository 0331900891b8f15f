// Stand-in for the AdColony SDK's app options (shortened name): app id, zone ids and option flags.
package e.a.a;

import org.json.JSONObject;

public class h {
    public String a_4;
    public String[] b;
    public final JSONObject d_4 = new JSONObject();

    public h a(String appId) {
        a_4 = appId;
        return this;
    }

    public h b(String[] zoneIds) {
        b = zoneIds;
        return this;
    }
}
