/*
 * Builds an ErrorDialog for SpinActivity when a Volley request fails, putting the error after a
 * fixed prefix.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.SpinActivity;

import app.dialogs.ErrorDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class SpinErrorReporter implements ErrorListener {

    public final SpinActivity activity;

    public SpinErrorReporter(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is not stored, and the activity is not otherwise changed here.
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + (error));
    }
}
