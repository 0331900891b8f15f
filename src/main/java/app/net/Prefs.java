/*
 * Reads and writes login details and counters in one private SharedPreferences file through a
 * process-wide singleton. Login state depends on a stored user id and flag, and the mobile value
 * and hash are joined into a URL query string. Getters decode each counter through decodeInt,
 * which reads Base64 text of decimal digits. Setters hand the value, an editor and a key to
 * SharedHelpers.putEncodedInt. The context lives in a static field: getInstance keeps the context
 * from its first call, and a direct constructor call replaces it.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import app.common.SharedHelpers;

public class Prefs {
    public static Context context;
    public static Prefs instance;

    public Prefs(Context context) {
        Prefs.context = context;

    }

    /**
     * Creates the single instance lazily. The method is synchronized so that concurrent first
     * calls build only one instance. Later calls ignore their context argument.
     */
    public static synchronized Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context);
        }
        return instance;
    }



    public String getMobile() {

        return context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("mobile", null);

    }

    public String getUserHash() {

        return context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("userhash", null);

    }

    public String buildQueryString() {

        return "?email=" + Uri.encode(Prefs.getInstance(context).getMobile(), "@") + "&hash=" + Prefs.getInstance(context).getUserHash();

    }

    public boolean isLoggedIn() {

        SharedPreferences pref = context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE);

        // The user counts as logged in only when a nonzero user id and a true LOGIN flag are both
        // stored. A missing id defaults to 0 and a missing flag to false.
        if (pref.getInt("userid", 0) == 0 || pref.getBoolean("LOGIN", false) == false)

            return false;

        else

            return true;

    }

    /**
     * Encodes the integer's decimal text as Base64. For example, 42 becomes the bytes of "42",
     * then "NDI=" followed by a newline, because DEFAULT adds a line terminator.
     */
    public final String encodeInt(int i) {
        String str = String.valueOf(i);
        byte[] data = new byte[0];
        // StandardCharsets is only available from KitKat on, so older releases name the charset as
        // a string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            data = str.getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                data = str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public final int decodeInt(String data) {

        // A missing key yields 0, so an unset counter reads as zero. Text that is not Base64 of a
        // decimal integer makes decode or parseInt throw.
        if (data == null)
            return 0;

        byte[] decoded = Base64.decode(data, Base64.DEFAULT);
        String text = new String(decoded);
        return Integer.parseInt(text);
    }

    public boolean setQuizCount(int count) {

        // Each setter returns true once the helper returns. The key decides which counter is
        // written.
        SharedHelpers.putEncodedInt(this, count, context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble");
        return true;
    }

    public boolean setScratchCount(int count) {

        SharedHelpers.putEncodedInt(this, count, context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble00562");
        return true;
    }

    public boolean setWatchCount(int count) {

        SharedHelpers.putEncodedInt(this, count, context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble002");
        return true;
    }

    /**
     * Each getter reads the same key that its matching setter writes. For example,
     * getEasySpinCount and setEasySpinCount share one key.
     */
    public int getEasySpinCount() {
        return decodeInt(context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble001s", null));
    }

    public int getNormalSpinCount() {
        return decodeInt(context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble001sd", null));
    }

    public int getHardSpinCount() {
        return decodeInt(context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble001daad", null));
    }

    public int getScratchCount() {
        return decodeInt(context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble00562", null));
    }

    public boolean setEasySpinCount(int count) {
        SharedHelpers.putEncodedInt(this, count, context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble001s");
        return true;
    }

    public boolean setNormalSpinCount(int count) {
        SharedHelpers.putEncodedInt(this, count, context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble001sd");
        return true;
    }

    public boolean setHardSpinCount(int count) {
        SharedHelpers.putEncodedInt(this, count, context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble001daad");
        return true;
    }
}
