/*
 * Turns the server's reply to a watch-video request into either the video screen or a warning. On
 * success, only the reply's token integer is passed as an intent extra. When "error" is true, a
 * cancelable warning dialog shows the server's message and closes on confirm.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.belralor.officialdevx.activity.HomeActivity;
import com.belralor.officialdevx.activity.games.WatchVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoResponseListener implements Response.Listener {
    public final HomeActivity activity;

    public WatchVideoResponseListener(HomeActivity home) {
        activity = home;
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject object = new JSONObject((String) response);

            if (!object.getBoolean("error")) {
                // A missing or non-int token throws before startActivity, so the screen stays
                // closed and the exception toast shows.
                activity.startActivity(new Intent(activity, WatchVideoActivity.class)
                        .putExtra("TOKEN", object.getInt("token")));
            } else {
                SweetAlertDialog sDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                sDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                sDialog.setTitleText(" ");
                sDialog.setContentText(object.getString("message"));
                sDialog.setCancelable(true);
                sDialog.setConfirmClickListener(new WatchVideoErrorDismissListener(this));
                sDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // This is outside the try, so the loading bar hides after a launch, a server error or a
        // parse failure.
        activity.loadingBar.setVisibility(View.GONE);
    }
}
