/*
 * Runs a spin-wheel game. Each tap, after a VPN check, rotates the wheel image by a random amount.
 * When the animation ends, the final angle picks one of twelve sectors, and that sector's points
 * are offered in a result dialog. Confirming the dialog posts an instant claim and starts a
 * five-second cooldown; when the cooldown ends, the stored spin count for the current spin type
 * goes up. Once the count reaches the target, the button opens a bonus dialog that posts to a
 * separate endpoint. An interstitial ad is shown on start and after every spin.
 */
package com.belralor.officialdevx.activity.games;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.belralor.officialdevx.R;

import androidx.appcompat.app.AppCompatActivity;

import app.common.SharedHelpers;
import app.login.AppUtils;
import app.dialogs.CountryCheck;
import app.dialogs.VpnCheck;
import app.game.Difficulty;
import app.games.requests.MagicSpinAdListener;
import app.games.requests.MagicSpinErrorListener;
import app.games.requests.MagicSpinErrorReporter;
import app.games.requests.MagicSpinPadRequest;
import app.games.requests.MagicSpinResultListener;
import app.games.requests.MagicSpinTokenListener;
import app.games.requests.MagicSpinTypeRequest;
import app.net.Prefs;
import app.net.VolleyManager;

import java.util.Random;

/**
 * MagicSpinActivity.java
 * purpose: Spin wheel task to earn points.
 */

public class MagicSpinActivity extends AppCompatActivity implements Animation.AnimationListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Splits the full circle into equal sectors: 360 / 12 = 30 degrees each.
     */
    public int sectorCount = 12; // Total number of sectors in the spin wheel
    public ImageView wheelImage;
    public TextView spinButton, spinCountView, targetView;

    /**
     * Cleared in onAnimationStart and set again in onAnimationEnd, so taps during a spin start
     * nothing.
     */
    public boolean canSpin = true; // Flag to check if the wheel is currently spinning
    /**
     * Kept in 0..359 after each spin and used as the next animation's start angle, so the wheel
     * continues from where it stopped.
     */
    public long rotation = 0; // Current rotation angle of the wheel
    /**
     * Loaded from preferences for the spin type and raised only when the cooldown timer finishes.
     */
    public int spinCount = 0; // Number of spins done
    public int targetSpins = 3; // Spins needed to claim the bonus
    public int bonusCpc = 75; // Bonus points for spinning total times of {targetSpins}
    public int token = 0; // User token
    public Difficulty spinType; // Spin Type

    public AppLovinIncentivizedInterstitial rewardedAd;

    public com.startapp.sdk.adsbase.StartAppAd startAppAd;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_magic_spin);
        AppUtils.requireLogin(this);

        // These extras replace the field initializers and default to 0 when missing; with TARGET
        // missing, spinCount >= 0 holds and the first tap already opens the bonus dialog.
        targetSpins = getIntent().getIntExtra("TARGET", 0);
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        // This extra must be present, because ordinal() is called on it right below.
        spinType = (Difficulty) getIntent().getSerializableExtra("SPIN_TYPE");

        wheelImage = findViewById(R.id.wheel);
        spinButton = findViewById(R.id.spinButton);
        spinCountView = findViewById(R.id.spinCount);
        targetView = findViewById(R.id.target);

        // Each spin type keeps its own stored counter
        switch (spinType.ordinal()) {
            // Only ordinals 3, 4 and 5 read a stored counter; any other spin type leaves spinCount
            // at 0, and saveSpinCount writes nothing for it.
            case 3:
                // Reads the encoded string under this type's key and turns it back into an int
                // with Prefs.decodeInt; saveSpinCount writes to the same three keys, so both
                // switches have to stay in step.
                spinCount = Prefs.getInstance(this).decodeInt(Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble001sm", null));
                break;

            case 4:
                spinCount = Prefs.getInstance(this).decodeInt(Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble001sdm", null));
                break;

            case 5:
                spinCount = Prefs.getInstance(this).decodeInt(Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble001daadm", null));
                break;
        }

        // Five-second cooldown that ticks once a second; integer division drops the fraction, so
        // 4999 ms left shows as "4s".
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                spinButton.setEnabled(false);
                spinButton.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // A spin is counted only here, after its dialog was confirmed and the cooldown ran
                // out; leaving the screen earlier loses the increment because onDestroy cancels
                // the timer.
                spinCount++;  // Increment the spin count
                spinButton.setEnabled(true);
                spinButton.setText("Play");
                // Persisted before the UI update so the count survives a restart of the screen.
                saveSpinCount(MagicSpinActivity.this, spinCount);
                updateSpinUi();  // Update the UI to reflect the new count
            }
        };

        // Handle the spin button click
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // VpnCheck decides in its constructor; when it disallows, a tap does nothing here.
                boolean allowed = new VpnCheck(MagicSpinActivity.this, true).allowed;
                if (allowed) {
                    // Check if the user has reached the target spins
                    if (spinCount >= targetSpins) {
                        // Once the target is reached, every tap opens the bonus dialog instead of
                        // spinning.
                        showSpinResultDialog(bonusCpc, 2);
                    } else if (canSpin) {  // Allow spinning only if canSpin is true
                        // Generate a random spin value
                        int baseSpin = 1500; // Base rotation in degrees
                        // Total spin is 1500 plus 0..359, so 1500..1859 degrees, always more than
                        // four full turns.
                        int additionalRotations = new Random().nextInt(360); // Adds 0 to 359 degrees extra
                        long randomSpin = baseSpin + additionalRotations; // Total random spin

                        // Rotate from the current angle by randomSpin degrees
                        RotateAnimation spinAnimation = new RotateAnimation(
                                rotation,
                                rotation + randomSpin,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);

                        // Example: from 0, a spin of 1650 ends at 1650 % 360 = 210 degrees.
                        rotation = (rotation + randomSpin) % 360; // Update rotation state

                        // The duration in milliseconds equals the degrees turned, so a 1650-degree
                        // spin takes 1.65 s.
                        spinAnimation.setDuration(randomSpin);
                        // Keeps the wheel at its end angle after the animation; without it the
                        // image would snap back to its start angle.
                        spinAnimation.setFillAfter(true);
                        spinAnimation.setInterpolator(new DecelerateInterpolator());
                        // Attach the listener to detect rotation completion
                        spinAnimation.setAnimationListener(MagicSpinActivity.this);
                        wheelImage.setAnimation(spinAnimation);  // Apply the animation
                        wheelImage.startAnimation(spinAnimation); // Start the animation
                    }
                }
            }
        });

        updateSpinUi(); // Initialize the button and count display
        // Only created here; it is preloaded each time a result dialog's done button is pressed.
        rewardedAd = AppLovinIncentivizedInterstitial.create(AppLovinSdk.getInstance(this));
        startAppAd = new com.startapp.sdk.adsbase.StartAppAd(this);
        startAppAd.loadAd();

        // An interstitial is requested as soon as the screen opens.
        showInterstitialAd();
    }

    // Stores the spin count under the key of the current spin type
    public static void saveSpinCount(MagicSpinActivity activity, int spinCount) {
        // Static and given the activity explicitly; uses the same three keys as onCreate, keyed by
        // the activity's spin type.
        switch (activity.spinType.ordinal()) {
            case 3:
                // Encodes spinCount through the Prefs instance and writes it with a fresh editor
                // under the type's key.
                SharedHelpers.putEncodedInt(Prefs.getInstance(activity), spinCount, Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble001sm");
                break;

            case 4:
                SharedHelpers.putEncodedInt(Prefs.getInstance(activity), spinCount, Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble001sdm");
                break;

            case 5:
                SharedHelpers.putEncodedInt(Prefs.getInstance(activity), spinCount, Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit(), "dribble001daadm");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending onFinish from touching views and preferences after the
        // activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A country check runs each time the screen comes back to the foreground.
        new CountryCheck(this);
    }

    // Triggered when the animation starts
    @Override
    public void onAnimationStart(Animation animation) {
        canSpin = false; // Disable spinning while animation is running
        spinButton.setEnabled(false); // Disable the button
    }

    // Triggered when the animation ends
    @Override
    public void onAnimationEnd(Animation animation) {

        // An interstitial is requested at the end of every spin, before the result is worked out.
        showInterstitialAd();
        // Work out the points from the final wheel position
        Log.d("adsStartApp", "Call First Ads");

        // Worked example: rotation 210 gives floor(210 / 30) = 7, so index 12 - 7 = 5 and 20
        // points. Since rotation stays in 0..359, the floor is 0..11 and index is always 12..1;
        // rotation 0 gives index 12, worth 10 points.
        int index = sectorCount - (int) Math.floor(rotation / (360.0 / sectorCount));
        int points = getSectorPoints(index);

        if (points == 0) {
            Toast.makeText(MagicSpinActivity.this, "This Spin Missed", Toast.LENGTH_SHORT).show();
        } else {
            showSpinResultDialog(getSectorPoints(index), 1);
        }
        // Spinning is re-enabled at once; the full-screen, non-cancelable result dialog is what
        // holds the user until its done button is pressed.
        canSpin = true; // Allow spinning again after the animation is done
        spinButton.setEnabled(true); // Enable the button
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    // Update the spin button and spin count display
    @SuppressLint("SetTextI18n")
    public final void updateSpinUi() {
        // Called once on create and again at the end of every cooldown.
        spinCountView.setText(String.valueOf(spinCount));
        targetView.setText(String.valueOf(targetSpins));
        // Only switches the text to Claim; the text goes back to "Play" only when the timer
        // finishes.
        if (spinCount >= targetSpins) {
            spinButton.setText("Claim"); // Change button text to "Claim" if reached the target
        }
    }

    /**
     * Maps sector indexes 1..12 to their points; any other index returns 0.
     */
    public int getSectorPoints(int index) {
        int points = 0;

        switch (index) {
            case 1:
                points = 12;
                break;
            case 2:
                points = 7;
                break;
            case 3:
                points = 5;
                break;
            case 4:
                points = 11;
                break;
            case 5:
                points = 20;
                break;
            case 6:
                points = 15;
                break;
            case 7:
                points = 30;
                break;
            case 8:
                points = 24;
                break;
            case 9:
                points = 8;
                break;
            case 10:
                points = 13;
                break;
            case 11:
                points = 18;
                break;
            case 12:
                points = 10;
        }

        return points;

    }

    // Show the result of the spin in a dialog
    public void showSpinResultDialog(int cpc, int type) {

        // Type 2 builds the bonus dialog, and its done button posts the bonus claim. Any other
        // type builds the per-spin dialog, which posts an instant claim for cpc and starts the
        // cooldown.
        Dialog dialog = new Dialog(this);

        if (type == 2) {
            dialog.setContentView(R.layout.magic_spin_dialog);
            TextView text = dialog.findViewById(R.id.vidsWatchedLabel);
            text.setText("Congratulation You Got " + cpc + " Points Bonus. If you don't click  this ads and download this app Not get payment");
        } else {
            dialog.setContentView(R.layout.spinresult_dialog);
            TextView text = dialog.findViewById(R.id.vidsWatchedLabel);
            text.setText("Congratulation You Got " + cpc + " Points");
        }

        // The window fills the screen with a transparent background, so only the layout's own
        // design shows.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_dialog_2;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Every confirmation, bonus or not, preloads the rewarded ad with a listener bound
                // to this activity.
                rewardedAd.preload(new MagicSpinAdListener(MagicSpinActivity.this));

                if (type == 2) {

                    // The bonus claim request is built with the token only; no point amount is
                    // passed to it.
                    VolleyManager.getInstance(MagicSpinActivity.this).addToRequestQueue(
                            new MagicSpinTypeRequest(
                                    MagicSpinActivity.this,
                                    Request.Method.POST,
                                    "https://earnings.example/app/v1/spin_bonus_claim.php",
                                    new MagicSpinResultListener(MagicSpinActivity.this),
                                    new MagicSpinErrorReporter(MagicSpinActivity.this),
                                    token
                            )
                    );

                } else {
                    // The per-spin claim passes both the token and the sector's points.
                    VolleyManager.getInstance(MagicSpinActivity.this).addToRequestQueue(
                            new MagicSpinPadRequest(
                                    MagicSpinActivity.this,
                                    Request.Method.POST,
                                    "https://earnings.example/app/v1/spin_instant_claim.php",
                                    new MagicSpinTokenListener(MagicSpinActivity.this),
                                    new MagicSpinErrorListener(MagicSpinActivity.this),
                                    token, cpc
                            )
                    );

                    // The cooldown starts right after the claim is queued, without waiting for the
                    // server's answer.
                    countDownTimer.start();
                }
            }
        });
        // Not cancelable, so the dialog can only be left through the done button, which always
        // queues a claim.
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showInterstitialAd() {

        // The ad object reloads after the ad is hidden or fails to show, so the next call has a
        // fresh ad to show.
        startAppAd.showAd(new com.startapp.sdk.adsbase.adlisteners.AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                startAppAd.loadAd();
            }

            @Override
            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                startAppAd.loadAd();
            }

            @Override
            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

            }
        });

    }

}
