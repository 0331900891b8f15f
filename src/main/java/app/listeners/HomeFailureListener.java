/*
 * Shows an ErrorDialog over the home activity for a failed request, with the Volley error's text
 * after a "Something Went Wrong!" prefix. No other view changes.
 */
package app.listeners;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belralor.officialdevx.activity.HomeActivity;

import app.dialogs.ErrorDialog;

public class HomeFailureListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeFailureListener(HomeActivity home) {
        activity = home;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onErrorResponse(VolleyError error) {
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + error);
    }
}
