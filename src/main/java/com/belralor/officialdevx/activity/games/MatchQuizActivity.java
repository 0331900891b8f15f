/*
 * Runs an addition quiz. generateQuestion picks two numbers under 20 and stores their sum.
 * Submitting that sum shows an interstitial and a points dialog. Confirming the dialog queues an
 * instant claim and starts a five-second cooldown; when it ends, the correct-answer count is
 * incremented, saved and followed by a new question. When the count reaches the intent's target,
 * the button opens a bonus dialog instead, which posts a bonus claim and shows another ad.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.belralor.officialdevx.R;

import androidx.appcompat.app.AppCompatActivity;

import app.common.text.util.EditTextHelper;
import app.login.AppUtils;
import app.games.requests.MatchQuizAdListener;
import app.games.requests.MatchQuizErrorListener;
import app.games.requests.MatchQuizErrorReporter;
import app.games.requests.MatchQuizPadRequest;
import app.games.requests.MatchQuizRequest;
import app.games.requests.MatchQuizResultListener;
import app.games.requests.MatchQuizTokenListener;
import app.net.Prefs;
import app.net.VolleyManager;

import java.util.Random;

/**
 * MatchQuizActivity.java
 * Purpose: Perform quiz task to earn points.
 */

public class MatchQuizActivity extends AppCompatActivity {
    public EditText answerInput;
    public Button submitButton;
    public TextView correctCountView, targetView, questionView;
    /**
     * Read from preferences on create and raised only at the end of the cooldown.
     */
    public int correctCount = 0;  // Number of correct answers so far
    public int target = 3;  // Target correct answers to earn a bonus
    public int bonusCpc = 75;  // Bonus points for reaching the target
    public int cpc = 100; // Points per correct answer
    /**
     * Set by generateQuestion; the submitted text is parsed and compared to it.
     */
    public int answer;  // Correct answer for the current question
    public Random random;
    public com.startapp.sdk.adsbase.StartAppAd startAppAd;

    public CountDownTimer countDownTimer;

    public int token = 0;  // User token

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_match_quiz);
        AppUtils.requireLogin(this);

        // Get target, bonus, token and points values from intent
        target = getIntent().getIntExtra("TARGET", 0);
        // These extras, like TARGET above, default to 0 when missing; with TARGET missing, the
        // first submit already opens the bonus dialog.
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        cpc = getIntent().getIntExtra("CPC", 0);

        // Set the correct count
        correctCount = Prefs.getInstance(this).decodeInt(Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getString("dribble", null));

        answerInput = findViewById(R.id.answerInput);
        submitButton = findViewById(R.id.submitButton);
        correctCountView = findViewById(R.id.spinCount);
        targetView = findViewById(R.id.target);
        questionView = findViewById(R.id.question);

        // Initialize a CountDownTimer for updating UI after a correct answer
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays disabled for the whole cooldown and counts down, for example
                // "Wait 4".
                submitButton.setEnabled(false);
                submitButton.setText("Wait " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // A correct answer counts only once its dialog was confirmed and the cooldown
                // finished; leaving earlier loses it because onDestroy cancels the timer.
                correctCount++;  // Increment correct answer count
                // The save goes through Prefs.setQuizCount, while onCreate reads the count
                // directly from the "dribble" key of loginShared1.
                Prefs.getInstance(MatchQuizActivity.this).setQuizCount(correctCount);
                // generateQuestion re-enables the button and sets "Submit"; updateQuizUi runs
                // after it so it can replace that text with "Claim Bonus" once the target is met.
                generateQuestion();  // Generate a new question
                updateQuizUi();  // Update the UI after a correct answer
            }
        };

        // Must exist before generateQuestion is first called at the end of onCreate.
        random = new Random();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the user has reached the target
                if (correctCount >= target) {
                    showQuizResultDialog(bonusCpc, 2);
                } else {
                    // Check the user's answer
                    String userAnswer = EditTextHelper.getText(answerInput);
                    // Empty input only shows a toast and does not touch the question.
                    if (!userAnswer.isEmpty()) {
                        if (Integer.parseInt(userAnswer) == answer) {
                            Log.d("5656", "Call The Ads");
                            // A correct answer shows an interstitial and opens the points dialog
                            // at the same time.
                            startAppAd.showAd(new MatchQuizAdListener(MatchQuizActivity.this));
                            showQuizResultDialog(cpc, 1);
                        } else {
                            Toast.makeText(MatchQuizActivity.this, "Captcha Not Matched! -Retry", Toast.LENGTH_SHORT).show();
                            // A wrong answer keeps the same question, so the user can retry.
                            submitButton.setEnabled(true);
                        }
                    } else {
                        Toast.makeText(MatchQuizActivity.this, "Captcha Is Empty!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Created before any tap can run, since click handlers only fire after onCreate returns;
        // it loads and then immediately tries to show an ad.
        startAppAd = new com.startapp.sdk.adsbase.StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd(new MatchQuizAdListener(this));
        // The question comes first, then updateQuizUi, so "Claim Bonus" replaces "Submit" when the
        // stored count already meets the target.
        generateQuestion();  // Generate the first question
        updateQuizUi();  // Initialize the UI
    }

    // Override onDestroy to cancel the CountDownTimer when the activity is destroyed
    @Override
    public void onDestroy() {
        // Stops a pending onFinish from updating views and preferences after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Generate a simple arithmetic question
    @SuppressLint("SetTextI18n")
    public final void generateQuestion() {
        // Example: 7 and 12 give an answer of 19; answers range from 0 to 38.
        int num1 = random.nextInt(20);  // Random number between 0 and 19
        int num2 = random.nextInt(20);  // Random number between 0 and 19
        answer = num1 + num2;  // Correct answer
        Log.d("00000000000000", "" + answer);

        // Set the question text
        questionView.setText(num1 + " + " + num2);

        // Clear the answer input and reset the submit button
        answerInput.setText("");
        // Re-enables the button that the cooldown disabled.
        submitButton.setEnabled(true);
        submitButton.setText("Submit");
    }

    // Update the UI to reflect the correct answer count and target
    @SuppressLint("SetTextI18n")
    public final void updateQuizUi() {
        correctCountView.setText(String.valueOf(correctCount));
        targetView.setText(String.valueOf(target));

        // Change the button text to "Claim Bonus" if the user has reached the target
        if (correctCount >= target) {
            // Only the label changes; the click handler checks the count itself.
            submitButton.setText("Claim Bonus");
        }
    }

    // Show the result of the quiz in a dialog
    public void showQuizResultDialog(int cpc, int type) {
        // Type 2 builds the bonus dialog and claim; any other type builds the per-answer ones. The
        // cpc parameter shadows the field: the bonus path passes bonusCpc and the per-answer path
        // passes the field.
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

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_dialog_2;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The bonus claim request is built with the token only, and then a bonus ad is
                // shown.
                if (type == 2) {
                    // Make the request to claim the bonus
                    VolleyManager.getInstance(MatchQuizActivity.this).addToRequestQueue(
                            new MatchQuizRequest(
                                    MatchQuizActivity.this,
                                    Request.Method.POST,
                                    "https://earnings.example/app/v1/math_bonus_claim.php",
                                    new MatchQuizResultListener(MatchQuizActivity.this),
                                    new MatchQuizErrorReporter(MatchQuizActivity.this),
                                    token
                            )
                    );
                    // Unlike the per-answer ad, nothing reloads after this ad is hidden; a reload
                    // happens only when it fails to show.
                    startAppAd.showAd(new com.startapp.sdk.adsbase.adlisteners.AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                            Log.d("adsStartApp", "Call Bonus Ads Clicked");
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            startAppAd.loadAd();
                            Toast.makeText(MatchQuizActivity.this, "No Ads Found! - Try Again", Toast.LENGTH_SHORT).show();
                        }

                    });

                    Log.d("adsStartApp", "Call Bonus Ads");

                } else {

                    // The cooldown starts before the claim is queued, and neither step waits for
                    // the server's answer.
                    countDownTimer.start(); // Start the CountDownTimer
                    // Make the request to claim the points
                    VolleyManager.getInstance(MatchQuizActivity.this).addToRequestQueue(
                            new MatchQuizPadRequest(
                                    MatchQuizActivity.this,
                                    Request.Method.POST,
                                    "https://earnings.example/app/v1/math_instant_claim.php",
                                    new MatchQuizTokenListener(MatchQuizActivity.this),
                                    new MatchQuizErrorListener(MatchQuizActivity.this),
                                    token, cpc
                            )
                    );

                    // Reloads after the ad is hidden or fails to show, so the next showAd has an
                    // ad ready.
                    startAppAd.showAd(new com.startapp.sdk.adsbase.adlisteners.AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                            startAppAd.loadAd();
                        }

                        @Override
                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            Toast.makeText(MatchQuizActivity.this, "No Ads Found! - Try Again", Toast.LENGTH_SHORT).show();
                            startAppAd.loadAd();
                        }
                    });

                    Log.d("adsStartApp", "Call Second Ads");
                }
            }
        });
        // Not cancelable, so the done button is the only way out and always queues a claim.
        dialog.setCancelable(false);
        dialog.show();
    }
}
