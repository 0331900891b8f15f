// Stand-in for the AdColony SDK's ad options.
package com.adcolony.sdk;

import org.json.JSONObject;

public class AdColonyAdOptions {
    public boolean confirmationsDisabled;
    public boolean resultsDisabled;
    public final JSONObject options = new JSONObject();
}
