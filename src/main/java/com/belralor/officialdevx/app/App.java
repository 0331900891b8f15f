/*
 * Starts OneSignal push notifications when the process launches, showing messages that arrive in
 * the foreground as ordinary system notifications.
 */
package com.belralor.officialdevx.app;

import android.app.Application;

import com.onesignal.OneSignal;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.Builder onesignal = OneSignal.startInit(this);
        onesignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        onesignal.init();
    }
}
