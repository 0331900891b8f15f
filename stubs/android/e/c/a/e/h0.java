// Stand-in for the AppLovin SDK's logger (shortened name).
package e.c.a.e;

import android.util.Log;

public class h0 {

    /** Logs an error with its throwable. */
    public static void h(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
