/*
 * Shows an ErrorDialog for a failed ScratchActivity network call, with the text being a fixed
 * message followed by the error.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.ScratchActivity;

import app.dialogs.ErrorDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class ScratchErrorListener implements ErrorListener {

    public final ScratchActivity activity;

    public ScratchErrorListener(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is joined through its toString, giving its class name and any detail message.
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + (error));
    }
}
