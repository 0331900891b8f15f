// Stand-in for the AppLovin SDK's core instance, holding its logger.
package com.applovin.impl.sdk;

public class CoreSdk {
    public final Logger logger = new Logger();
}
