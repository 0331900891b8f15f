/*
 * Fills the home screen from the server's home-data reply. On success it takes the first row of
 * "datas", writes the name, points, saved mobile number and notice into the activity's views,
 * stores the refer code and makes the avatar open the how-to link. A server error shows its
 * message as a toast, and a parse failure shows the exception text.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.belralor.officialdevx.activity.HomeActivity;

import app.net.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataResponseListener implements Response.Listener {
    public final HomeActivity activity;

    public HomeDataResponseListener(HomeActivity home) {
        activity = home;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(Object response) {
        try {
            JSONObject object = new JSONObject((String) response);

            if (!object.getBoolean("error")) {
                JSONArray datas = object.getJSONArray("datas");
                // Only the first row is used. An empty array throws JSONException here, before any
                // view is set, and the catch shows a toast.
                JSONObject row = datas.getJSONObject(0);

                activity.bonusText.setText(row.getString("fname"));
                activity.pointsText.setText(row.getString("point"));
                // token and daily_ckp_point are read but not used
                row.getString("token");
                row.getInt("daily_ckp_point");

                activity.referCode = row.getInt("refer_code");
                // The mobile number comes from Prefs on the device, not from the reply.
                activity.pendingText.setText(Prefs.getInstance(activity).getMobile());

                // The notice is read as HTML and shown as styled text.
                activity.dailyText.setText(Html.fromHtml(row.getString("notice")));
                String howTo = row.getString("how_to");

                // With an empty how_to no listener is set, so the avatar keeps whatever click
                // listener it already had.
                if (!howTo.isEmpty())
                    activity.avatarImage.setOnClickListener(new OpenUrlClickListener(this, howTo));
            } else {
                Toast.makeText(activity, object.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // This sits outside the try, so the bar hides after success, server error and parse
        // failure alike.
        activity.loadingBar.setVisibility(View.GONE);
    }
}
