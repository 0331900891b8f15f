/*
 * Turns a failed SpinActivity network call into an ErrorDialog whose text is a fixed message plus
 * the error.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.SpinActivity;

import app.dialogs.ErrorDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class SpinErrorListener implements ErrorListener {

    public final SpinActivity activity;

    public SpinErrorListener(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The appended part is the error's toString: its class name and any detail message.
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + (error));
    }
}
