package app.common;

import android.content.SharedPreferences;
import android.util.Log;

import app.net.Prefs;

/**
 * Shared helpers: encoded counters in the preferences, and the ad set-up log messages.
 */
public class SharedHelpers {

    /**
     * Stores the value encoded under the key (read back with Prefs.decodeInt) and applies it.
     */
    public static void putEncodedInt(Prefs prefs, int value, SharedPreferences.Editor editor, String key) {
        // apply() writes to disk in the background. The same SharedPreferences instance sees the
        // new value at once.
        editor.putString(key, prefs.encodeInt(value));
        editor.apply();
    }

    /**
     * Logs a message; level 0 is an error, any other level a warning.
     */
    public static void log(int type, int level, String message, boolean report) {
        // The tag is always "AdColony", whatever the type.
        Log.println(level == 0 ? Log.ERROR : Log.WARN, "AdColony", message);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String message(String message) {
        return message;
    }
}
