// Stand-in for the AppLovin SDK's settings: the stand-in SDK neither logs nor serves ads, so they change nothing.
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {

    public void setVerboseLogging(boolean enabled) {
    }

    public void setTestDeviceAdvertisingIds(List<String> ids) {
    }
}
