/*
 * Walks the user through a server-supplied list of videos, one timed view at a time, and sends a
 * bonus claim after the last one. onCreate restores the saved watch count and requests the list of
 * video ids; the action button stays disabled until that list loads and updateViews runs. Each
 * button press starts a 60-second timer: its first tick opens the current video, and its finish
 * advances and stores the count. The click handler and the timer callbacks coordinate through
 * watchCount, maxWatchCount, linkOpened and bonusClaimPending.
 */
package com.belralor.officialdevx.activity.games;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belralor.officialdevx.R;
import app.login.AppUtils;
import app.dialogs.CountryCheck;
import app.dialogs.VpnCheck;
import app.games.requests.WatchVideoErrorListener;
import app.games.requests.WatchVideoRequest;
import app.games.requests.WatchVideoResultListener;
import app.net.Prefs;
import app.net.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoActivity extends AppCompatActivity {
    public CountDownTimer countDownTimer;
    public TextView countView;
    public TextView maxCountView;
    public TextView actionButton;
    public TextView noticeView;

    public int watchCount = 0;
    /**
     * Placeholder limit, replaced at load time by the number of links actually parsed.
     */
    public int maxWatchCount = 30;
    public int token = 0;

    /**
     * True from the first timer tick until the timer finishes, so onTick opens the video only once
     * per run and a button press in that window closes the screen.
     */
    public boolean linkOpened = false;
    /**
     * Set when the final video is started; onFinish reads it to decide whether to post the bonus
     * claim.
     */
    public boolean bonusClaimPending = false;

    public List<String> links;



    /**
     * Refreshes both counters and re-enables the button. The label switches to "Claim Bonus" once
     * watchCount reaches maxWatchCount - 1: with 30 links, the label changes after 29 videos are
     * watched, so the 30th view is the claiming one.
     */
    public static void updateViews(WatchVideoActivity activity) {
        activity.countView.setText(String.valueOf(activity.watchCount));
        activity.maxCountView.setText(String.valueOf(activity.maxWatchCount));
        activity.actionButton.setEnabled(true);
        activity.actionButton.setText("Watch Video");

        if (activity.watchCount >= activity.maxWatchCount - 1) {
            activity.actionButton.setText("Claim Bonus");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        AppUtils.requireLogin(this);

         // Falls back to 0 when the launching intent carries no TOKEN extra; the value is passed
         // unchanged to the bonus claim request.
         token = getIntent().getIntExtra("TOKEN", 0);

        // Restore how many videos were already watched
        Prefs prefs = Prefs.getInstance(WatchVideoActivity.this);
        watchCount = prefs.decodeInt(Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble002", null));

        countView = findViewById(R.id.count);
        maxCountView = findViewById(R.id.max_count);
        actionButton = findViewById(R.id.action_button);
        noticeView = findViewById(R.id.notice);
        actionButton.setEnabled(false);

        links = new ArrayList<>();

        // Uri.encode leaves "@" unescaped in the value from getMobile, and every other reserved
        // character is percent-encoded.
        StringRequest request = new StringRequest(Request.Method.GET, "https://rewards.example/app/v1/watch_links.php?mp=" + Uri.encode(Prefs.getInstance(WatchVideoActivity.this).getMobile(), "@"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("error")) {
                                int linkCount = jsonObject.getInt("link_count");
                                JSONArray jsonArray = jsonObject.getJSONArray("links");
                                for (int x = 0; x < jsonArray.length(); x++) {
                                    JSONObject rootObject = jsonArray.getJSONObject(x);
                                    String link = rootObject.getString("link");
                                    links.add(link);
                                }
                                // The limit follows the entries parsed, not the reported
                                // link_count; a mismatch only raises a toast.
                                maxWatchCount = links.size();
                                if (linkCount != links.size())
                                    Toast.makeText(WatchVideoActivity.this, "Link Count Problem!", Toast.LENGTH_SHORT).show();

                                // This is the first place the button becomes enabled, so a failed
                                // or error response leaves it disabled.
                                updateViews(WatchVideoActivity.this);
                                noticeView.setText(jsonObject.getString("notice"));
                            } else {
                                Toast.makeText(WatchVideoActivity.this,
                                        jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(WatchVideoActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(WatchVideoActivity.this, error.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                });
        VolleyManager.getInstance(this).addToRequestQueue(request);


        // Ticks about once per second for a minute; the first tick fires right after start().
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                String text = "Wait " + (millisUntilFinished / 1000);
                actionButton.setText(text);

                Toast.makeText(WatchVideoActivity.this, text, Toast.LENGTH_SHORT).show();

                if (!linkOpened) {
                    linkOpened = true;
                    actionButton.setEnabled(false);
                    // Relies on watchCount being below links.size(); the click handler finishes
                    // instead of starting the timer once watchCount exceeds maxWatchCount - 1.
                    String url = links.get(watchCount);
                    try {
                        // Tries the YouTube app scheme with the bare video id first; if no app
                        // handles it, startActivity throws ActivityNotFoundException and the web
                        // watch URL is opened instead.
                        Intent openAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + url));
                        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(openAppIntent);
                    } catch (ActivityNotFoundException ex) {
                        Intent openInBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/watch?v=" + url));
                        startActivity(openInBrowserIntent);
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // Cleared so the next press plays the following video instead of closing the
                // screen.
                linkOpened = false;
                watchCount++;
                // Persisted so that reopening the screen resumes from this count.
                Prefs.getInstance(WatchVideoActivity.this).setWatchCount(watchCount);
                updateViews(WatchVideoActivity.this);

                // Runs only after the final video's timer completes, submitting the token with the
                // claim.
                if (bonusClaimPending) {
                    WatchVideoRequest videoRequest = new WatchVideoRequest(WatchVideoActivity.this, Request.Method.POST, "https://rewards.example/app/v1/watch_bonus_claim.php", new WatchVideoResultListener(WatchVideoActivity.this), new WatchVideoErrorListener(WatchVideoActivity.this),token);
                    VolleyManager.getInstance(WatchVideoActivity.this).addToRequestQueue(videoRequest);
                }
            }
        };

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press is ignored unless the VPN check reports allowed.
                VpnCheck vpnCheck = new VpnCheck(WatchVideoActivity.this, true);
                if (vpnCheck.allowed) {
                    // Pressing while a video run is in progress, or after every video is watched,
                    // resets the stored count to 0 and closes the activity.
                    if (linkOpened || watchCount > maxWatchCount - 1) {
                        Prefs.getInstance(WatchVideoActivity.this).setWatchCount(0);
                        finish();
                    } else {
                        // With 30 links this is true when watchCount is 29, so the final view also
                        // triggers the claim.
                        if (watchCount >= maxWatchCount - 1) {
                            Toast.makeText(WatchVideoActivity.this, "Watch and Click on Ads", Toast.LENGTH_LONG).show();
                            bonusClaimPending = true;
                        }
                        countDownTimer.start();
                    }
                }
            }
        });
    }

   @Override
    public void onDestroy() {
        // Stops pending ticks so the timer no longer opens videos or updates views after the
        // activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, not just once, so the country check repeats each time the
        // user returns.
        new CountryCheck(WatchVideoActivity.this);
    }
}
