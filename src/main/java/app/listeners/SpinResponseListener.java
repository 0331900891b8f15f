/*
 * Starts the spin game once the server allows it. On success it adds bonus_cpc, target, token and
 * the Difficulty given to the constructor to the activity's gameIntent, then launches it. When
 * "error" is true, it shows a warning with the server's message. The progress dialog is dismissed
 * after every outcome.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.belralor.officialdevx.activity.SpinGames;

import app.game.Difficulty;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinResponseListener implements Response.Listener {
    public final SpinGames activity;
    public final Difficulty spinType;

    public SpinResponseListener(SpinGames spinGames, Difficulty difficulty) {
        activity = spinGames;
        spinType = difficulty;
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject object = new JSONObject((String) response);

            if (!object.getBoolean("error")) {
                // gameIntent is a field of the activity, not a new intent, so extras already on it
                // are kept while these four keys are overwritten. A missing or non-int value
                // throws before startActivity.
                activity.gameIntent.putExtra("BONUS_CPC", object.getInt("bonus_cpc"));
                activity.gameIntent.putExtra("TARGET", object.getInt("target"));
                activity.gameIntent.putExtra("TOKEN", object.getInt("token"));
                activity.gameIntent.putExtra("SPIN_TYPE", spinType);
                activity.startActivity(activity.gameIntent);
            } else {
                SweetAlertDialog sDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                sDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                sDialog.setTitleText(" ");
                sDialog.setContentText(object.getString("message"));
                sDialog.setCancelable(true);
                sDialog.setConfirmClickListener(new SpinErrorDismissListener(this));
                sDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // This runs after the try, so the dialog closes on success, on a server error and on a
        // parse failure. On success it runs after startActivity.
        activity.progressDialog.dismiss();
    }
}
