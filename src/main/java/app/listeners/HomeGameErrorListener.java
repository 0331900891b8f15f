/*
 * Shows an ErrorDialog over the home activity when a request fails, with the Volley error's text
 * after an "Error-" prefix. Nothing else on screen changes.
 */
package app.listeners;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belralor.officialdevx.activity.HomeActivity;

import app.dialogs.ErrorDialog;

public class HomeGameErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeGameErrorListener(HomeActivity home) {
        activity = home;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onErrorResponse(VolleyError error) {
        new ErrorDialog(activity, true, false, "Error-" + error);
    }
}
