// Stand-in for the AdColony SDK's ad options (shortened name).
package e.a.a;

import org.json.JSONObject;

public class d_2 {
    public boolean a;
    public boolean b;
    public final JSONObject c = new JSONObject();
}
