/*
 * Runs a scratch-card game screen. Each reveal of the card opens a result dialog. Confirming that
 * dialog posts a claim through the shared Volley queue and then shows a rewarded ad, falling back
 * to a StartApp interstitial when none loads. The count of scratched cards is kept in the points
 * field and in Prefs. It is compared with the target from the launching intent to choose between a
 * bonus payout and a random instant prize. After an instant claim, a five-second countdown adds
 * one to the count, saves it and redraws the cover so the card can be scratched again.
 */
package com.belralor.officialdevx.activity.games;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.android.volley.Request;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.belralor.officialdevx.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import androidx.appcompat.app.AppCompatActivity;

import app.login.AppUtils;
import app.dialogs.CountryCheck;
import app.games.requests.ScratchAdListener;
import app.games.requests.ScratchErrorListener;
import app.games.requests.ScratchErrorReporter;
import app.games.requests.ScratchPadRequest;
import app.games.requests.ScratchRequest;
import app.games.requests.ScratchResultListener;
import app.games.requests.ScratchTokenListener;
import app.net.Prefs;
import app.net.VolleyManager;

import java.util.Map;
import java.util.Random;

public class ScratchActivity extends AppCompatActivity
{
    public TextView pointsView;
    public TextView waitView;
    public TextView targetView;
    public View overlayView;
    public ScratchView scratchView;
    public CountDownTimer timer;
    public StartAppAd startAppAd;
    /**
     * These initializers are replaced in onCreate. target, bonusCpc and token come from intent
     * extras that default to 0 when missing, and points comes from the stored scratch count. With
     * target 0, every reveal qualifies for the bonus because points >= 0 always holds.
     */
    public int points = 0, target = 3, bonusCpc = 75, token = 0;
    public AppLovinIncentivizedInterstitial rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scartch);
        AppUtils.requireLogin(this);
        target = getIntent().getIntExtra("TARGET", 0);
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        // points persists across launches, and onFinish writes it back after each completed card.
        points = Prefs.getInstance(this).getScratchCount();
        pointsView = findViewById(R.id.points);
        targetView = findViewById(R.id.target);
        waitView = findViewById(R.id.wait_time);
        overlayView = findViewById(R.id.overlay);
        // Counts down five seconds in one-second ticks and shows millisUntilFinished / 1000 in
        // waitView, so 3400 ms shows Wait 3.
        timer = new CountDownTimer(5000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                waitView.setText("Wait " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish()
            {
                // Only a finished countdown advances the card count. refreshViews then shows the
                // new total and blanks the wait text.
                points += 1;
                Prefs.getInstance(ScratchActivity.this).setScratchCount( points);
                refreshViews();
                // Clear the scratched area, then reset and redraw the cover layer
                int[] bounds = scratchView.getViewBounds();
                int left = bounds[0];
                int top = bounds[1];
                int right = bounds[2];
                int bottom = bounds[3];
                int width = right - left;
                int height = bottom - top;
                int halfWidth = width / 2;
                int halfHeight = height / 2;
                // halfWidth and halfHeight cancel out, so the cleared rectangle starts at the
                // view's own left and top. For example, left 10 and width 200 give 10 + 100 - 100
                // = 10, and the rectangle spans 10 to 210.
                int clearLeft = left + halfWidth - halfWidth;
                int clearTop = top + halfHeight - halfHeight;
                Paint paint = new Paint();
                // CLEAR mode erases pixels on the card's canvas instead of painting over them,
                // which removes whatever was scratched.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                scratchView.canvas.drawRect(clearLeft, clearTop, width + clearLeft, height + clearTop, paint);
                scratchView.clearErasePath();
                scratchView.invalidate();
                // Zeroes the revealed share so the new cover starts as unscratched, then draws the
                // cover bitmap at the origin over the cleared area.
                scratchView.revealedShare = 0.0F;
                scratchView.canvas.drawBitmap(scratchView.coverBitmap, 0.0F, 0.0F, scratchView.coverPaint);
                scratchView.invalidate();
            }
        };
        // Created once per activity; each claim preloads it again before showing it.
        rewardedAd = AppLovinIncentivizedInterstitial.create(AppLovinSdk.getInstance(this));

        scratchView = findViewById(R.id.scratch_view);
        scratchView.setRevealListener(new ScratchView.IRevealListener()
        {
            // Called by the scratch view when the card is revealed. points is the count before
            // this card is added, since only the countdown increments it. nextInt(26) gives 0 to
            // 25, shifted up by 5, so a roll of 17 becomes 22.
            @Override
            public void onRevealed(ScratchView view)
            {
                // At the target the card pays the bonus, otherwise an instant prize of 5 to 30
                if (points >= target) showResultDialog(bonusCpc, 2);
                else showResultDialog(new Random().nextInt(26) + 5, 1);
            }
        });
        // Fills the count and target labels and hides the overlay before the first scratch.
        refreshViews();
        // The StartApp interstitial is loaded and shown on entry. The same instance is reused
        // later as the fallback when the rewarded ad fails to load.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd(new ScratchAdListener(this));
    }

    @Override
    public void onDestroy()
    {
        // Cancelling stops a pending countdown from updating views and Prefs after the screen is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new CountryCheck is built on every resume, so its check reruns each time the screen
        // returns to the foreground.
        new CountryCheck(this);
    }

    /**
     * Shows the current count and target, hides the overlay and blanks the wait label. It runs at
     * start and after each completed countdown.
     */
    public final void refreshViews()
    {
        pointsView.setText(String.valueOf(points));
        targetView.setText(String.valueOf(target));

        overlayView.setVisibility(View.GONE);
        waitView.setText(null);
    }

    /**
     * type 2 is the bonus claim and any other value is the instant claim. point is shown in both
     * texts but sent only with the instant claim.
     */
    public void showResultDialog(final int point, final int type)
    {
        final Dialog dialog = new Dialog(this);
        if (type == 2)
        {
            dialog.setContentView(R.layout.dialog_scratch_bonus);
            TextView textView = dialog.findViewById(R.id.text);
            textView.setText("Congratulation You Got " + point + " Points Bonus. If you don't click  this ads and download this app Not get payment");
        }
        else
        {
            dialog.setContentView(R.layout.dialog_scratch_instant);
            TextView textView = dialog.findViewById(R.id.text);
            textView.setText("Congratulation You Got " + point + " Points");
        }
        // Makes the dialog full-screen with a transparent background so the layout's own card
        // shows over the game, using DialogTheme's animations.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.findViewById(R.id.via_ok).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed first, so the claim and ad flow run with the game screen
                // visible again.
                dialog.dismiss();
                if (type == 2)
                {
                    // The bonus claim sends only the token. It is queued before any ad loads, so
                    // it is sent whether or not an ad appears.
                    ScratchRequest request = new ScratchRequest(ScratchActivity.this, Request.Method.POST, "https://api.example/rewards/v1/scratch_bonus_claim.php", new ScratchResultListener(ScratchActivity.this), new ScratchErrorReporter(ScratchActivity.this), token);
                    VolleyManager.getInstance(ScratchActivity.this).addToRequestQueue(request);
                    // Preloads the rewarded ad and shows it as soon as it arrives. The reward
                    // callbacks do nothing, while declining to watch closes the activity.
                    rewardedAd.preload(new AppLovinAdLoadListener()
                    {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            rewardedAd.show(ScratchActivity.this, new AppLovinAdRewardListener() {
                                @Override
                                public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {}
                                @Override
                                public void userOverQuota(AppLovinAd ad, Map<String, String> response) {}
                                @Override
                                public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {}
                                @Override
                                public void validationRequestFailed(AppLovinAd ad, int responseCode) {}
                                @Override
                                public void userDeclinedToViewAd(AppLovinAd ad) { ScratchActivity.this.finish(); }
                            });
                        }
                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            // If no rewarded ad arrives, the StartApp interstitial is tried
                            // instead. When that cannot display, it is reloaded for the next
                            // attempt and the user is asked to try again.
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override public void adClicked(Ad ad) { Log.d("adsStartApp", "Call Bonus Ads Clicked"); }
                                @Override public void adHidden(Ad ad) { }
                                @Override public void adDisplayed(Ad ad) { }
                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    startAppAd.loadAd();
                                    Toast.makeText(ScratchActivity.this, "No Ads Found! - Try Again", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    Log.d("adsStartApp", "Call Bonus Ads");
                }
                else
                {
                    // Starting the countdown here is what later advances the card count and
                    // redraws the cover. The instant claim carries both the token and the random
                    // point value.
                    timer.start();
                    ScratchPadRequest inRequest = new ScratchPadRequest(ScratchActivity.this, Request.Method.POST, "https://api.example/rewards/v1/scratch_instant_claim.php", new ScratchTokenListener(ScratchActivity.this), new ScratchErrorListener(ScratchActivity.this), token, point);
                    VolleyManager.getInstance(ScratchActivity.this).addToRequestQueue(inRequest);
                    rewardedAd.preload(new AppLovinAdLoadListener()
                    {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            rewardedAd.show(ScratchActivity.this, new AppLovinAdRewardListener() {
                                @Override
                                public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {}
                                @Override
                                public void userOverQuota(AppLovinAd ad, Map<String, String> response) {}
                                @Override
                                public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {}
                                @Override
                                public void validationRequestFailed(AppLovinAd ad, int responseCode) {}
                                @Override
                                public void userDeclinedToViewAd(AppLovinAd ad) { ScratchActivity.this.finish(); }
                            });
                        }
                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override public void adNotDisplayed(Ad ad) {
                                    startAppAd.loadAd();
                                    Toast.makeText(ScratchActivity.this, "No Ads Found! - Try Again", Toast.LENGTH_SHORT).show();
                                }
                                @Override public void adClicked(Ad ad) { }
                                @Override public void adDisplayed(Ad ad) { }
                                // Reloading on hide keeps a fresh StartApp ad ready for the next
                                // fallback.
                                @Override public void adHidden(Ad ad) {
                                    startAppAd.loadAd();
                                }
                            });
                        }
                    });
                    Log.d("adsStartApp", "Call Second Ads");
                }

            }
        });
        // Not cancelable, so back presses don't dismiss it and only the OK button closes the
        // dialog and runs the claim.
        dialog.setCancelable(false);
        dialog.show();
    }
}
