/*
 * Shows an ErrorDialog for a failed WatchVideoActivity network call, with the text being a fixed
 * message followed by the error.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.WatchVideoActivity;

import app.dialogs.ErrorDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class WatchVideoErrorListener implements ErrorListener {

    public final WatchVideoActivity activity;

    public WatchVideoErrorListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Appending uses the error's toString, so the text ends with the error's class name and
        // any detail message.
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + (error));
    }
}
