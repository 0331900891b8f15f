// Stand-in for the AppLovin SDK's logger.
package com.applovin.impl.sdk;

import android.util.Log;

public class Logger {

    /** Logs an error with its throwable. */
    public static void userError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
