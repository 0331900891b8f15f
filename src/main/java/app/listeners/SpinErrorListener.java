/*
 * Handles a failed spin request. It first dismisses the spin screen's progress dialog, then shows
 * an ErrorDialog with the Volley error's text after an "Error-" prefix.
 */
package app.listeners;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belralor.officialdevx.activity.SpinGames;

import app.dialogs.ErrorDialog;

public class SpinErrorListener implements Response.ErrorListener {
    public final SpinGames activity;

    public SpinErrorListener(SpinGames spinGames) {
        activity = spinGames;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        new ErrorDialog(activity, true, false, "Error-" + error);
    }
}
