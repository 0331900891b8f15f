// Stand-in for the AdColony SDK's app options: app id, zone ids and option flags.
package com.adcolony.sdk;

import org.json.JSONObject;

public class AdColonyAppOptions {
    public String appId;
    public String[] zoneIds;
    public final JSONObject options = new JSONObject();

    public AdColonyAppOptions setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdColonyAppOptions setZoneIds(String[] zoneIds) {
        this.zoneIds = zoneIds;
        return this;
    }
}
