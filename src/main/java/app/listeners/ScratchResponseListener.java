/*
 * Turns the server's reply to a scratch request into either the scratch screen or a warning. On
 * success, the reply's bonus_cpc, target and token integers go to the scratch activity as intent
 * extras. When "error" is true, a cancelable warning dialog shows the server's message and closes
 * on confirm.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.belralor.officialdevx.activity.HomeActivity;
import com.belralor.officialdevx.activity.games.ScratchActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ScratchResponseListener implements Response.Listener {
    public final HomeActivity activity;

    public ScratchResponseListener(HomeActivity home) {
        activity = home;
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject object = new JSONObject((String) response);

            if (!object.getBoolean("error")) {
                // Each getInt throws if its key is missing or can't be read as an int. The extras
                // are built first, so one bad field means startActivity never runs and the
                // exception toast shows.
                activity.startActivity(new Intent(activity, ScratchActivity.class)
                        .putExtra("BONUS_CPC", object.getInt("bonus_cpc"))
                        .putExtra("TARGET", object.getInt("target"))
                        .putExtra("TOKEN", object.getInt("token")));
            } else {
                SweetAlertDialog sDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                sDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                sDialog.setTitleText(" ");
                sDialog.setContentText(object.getString("message"));
                sDialog.setCancelable(true);
                sDialog.setConfirmClickListener(new ScratchErrorDismissListener(this));
                sDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // This is outside the try, so the loading bar hides whether the screen opened, the server
        // refused, or parsing failed.
        activity.loadingBar.setVisibility(View.GONE);
    }
}
