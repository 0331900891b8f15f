/*
 * Runs a spin-the-wheel game screen. Each spin rotates the wheel image by a random angle, maps the
 * resting angle to one of twelve segments and offers that segment's points through an
 * instant-claim dialog. The spin count is kept per difficulty in Prefs, chosen by the ordinal of
 * the SPIN_TYPE extra. Once the count reaches the target, the play button opens a bonus claim
 * instead. Confirming either dialog posts a claim through the shared Volley queue, then requests
 * an AdColony interstitial and falls back to a StartApp ad when that request is not filled.
 * AdColony is configured before the layout is set, and its zone ids are merged into a stored
 * app-info file.
 */
package com.belralor.officialdevx.activity.games;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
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
import com.belralor.officialdevx.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import androidx.appcompat.app.AppCompatActivity;
import ad.sdk.AdSdkHelpers;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyController;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.adcolony.sdk.ConfigureRateLimit;
import com.adcolony.sdk.JsonUtils;
import com.adcolony.sdk.MetadataCheck;

import app.common.SharedHelpers;
import app.login.AppUtils;
import app.dialogs.CountryCheck;
import app.dialogs.VpnCheck;
import app.game.Difficulty;
import app.games.requests.SpinErrorListener;
import app.games.requests.SpinErrorReporter;
import app.games.requests.SpinPadRequest;
import app.games.requests.SpinResultListener;
import app.games.requests.SpinTokenListener;
import app.games.requests.SpinTypeRequest;
import app.net.Prefs;
import app.net.VolleyManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpinActivity extends AppCompatActivity implements Animation.AnimationListener
{
    public TextView targetView;
    public TextView pointsView;
    public ImageView wheelView;
    public TextView playButton;
    public CountDownTimer countdownTimer;
    public StartAppAd startAppAd;
    /**
     * segmentCount must match the twelve cases in getSegmentValue. targetSpins, bonusCpc and token
     * are replaced from intent extras (0 when missing), and spinCount is replaced from Prefs.
     */
    public int segmentCount = 12, spinCount = 0, targetSpins = 3, bonusCpc = 75, token = 0;
    /**
     * Cleared while the wheel animates, so taps during a spin don't start a second one.
     */
    public boolean spinReady = true;
    public Difficulty spinType;
    /**
     * Stored modulo 360 after each spin, so it holds the wheel's resting angle from 0 to 359
     * degrees.
     */
    public long currentRotation = 0L;
    public AdColonyAdOptions adOptions;
    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Called before setContentView. It can return early without configuring, for the reasons
        // checked inside it.
        adColony();
        setContentView(R.layout.activity_spin);
        AppUtils.requireLogin(this);
        targetSpins = getIntent().getIntExtra("TARGET", 0);
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        spinType = (Difficulty) getIntent().getSerializableExtra("SPIN_TYPE");
        wheelView = findViewById(R.id.wheel_view);
        playButton = findViewById(R.id.play_button);
        pointsView = findViewById(R.id.points);
        targetView = findViewById(R.id.target);
        //spinCount
        switch (spinType.ordinal())
        {
            // Ordinals 0, 1 and 2 pick the easy, normal and hard counters, the same mapping
            // saveSpinCount uses for writing. Any other ordinal leaves spinCount at 0.
            case 0:
                spinCount = Prefs.getInstance(this).getEasySpinCount();
                break;
            case 1:
                spinCount = Prefs.getInstance(this).getNormalSpinCount();
                break;
            case 2:
                spinCount = Prefs.getInstance(this).getHardSpinCount();
                break;
            default:
        }
        //Ad option
        JSONObject userMetadata = new JSONObject();
        // Each metadata entry is added only when MetadataCheck reports its keys usable.
        if (MetadataCheck.isUsable("adc_age"))JsonUtils.putDouble(userMetadata, "adc_age", 20.0);
        if (MetadataCheck.isUsable("bachelors_degree") && MetadataCheck.isUsable("adc_education"))JsonUtils.putString(userMetadata, "adc_education", "bachelors_degree");
        if (MetadataCheck.isUsable("male") && MetadataCheck.isUsable("adc_gender"))JsonUtils.putString(userMetadata, "adc_gender", "male");
        boolean confirmationsEnabled = true;
        boolean resultsEnabled = true;
        // Enables confirmations and results through both the option fields and the options JSON,
        // and attaches the user metadata. These options go with every interstitial request in
        // showResultDialog.
        AdColonyAdOptions adr = new AdColonyAdOptions();
        adr.confirmationsDisabled = !confirmationsEnabled;
        JsonUtils.putBoolean(adr.options, "confirmation_enabled", confirmationsEnabled);
        adr.resultsDisabled = !resultsEnabled;
        JsonUtils.putBoolean(adr.options, "results_enabled", resultsEnabled);
        JsonUtils.putObject(adr.options, "user_metadata", userMetadata);
        adOptions = adr;
        //timer
        countdownTimer = new CountDownTimer(5000, 1000)
        {
            // While the countdown ticks, the button is disabled and shows the whole seconds left,
            // so 3200 ms shows 3s.
            @Override
            public void onTick(long millisUntilFinished)
            {
                playButton.setEnabled(false);
                playButton.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish()
            {
                // A finished countdown adds one spin, re-enables the button and saves the count
                // under the current difficulty. refreshViews may then switch the label to Claim.
                spinCount += 1;
                playButton.setEnabled(true);
                playButton.setText("Play");
                SpinActivity.saveSpinCount(SpinActivity.this, spinCount);
                refreshViews();
            }
        };
        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Nothing happens unless VpnCheck reports the device as allowed.
                if (new VpnCheck(SpinActivity.this, true).allowed)
                {
                    // Once the target is reached, the button only claims the bonus and no longer
                    // spins.
                    if (spinCount >= targetSpins)
                    {
                        showResultDialog(bonusCpc, 2);
                    }
                    else if (spinReady)
                    {
                        // nextInt(360) gives 0 to 359, so each spin turns 1500 to 1859 degrees: at
                        // least four full turns plus a random remainder.
                        int targetSegmentRotation = new Random().nextInt(360) + 1440 + 60;
                        // Pivots on the view's center and starts from the stored resting angle, so
                        // the new spin continues from where the last one stopped.
                        RotateAnimation rotateAnimation = new RotateAnimation(currentRotation, currentRotation + targetSegmentRotation, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        // Worked example: from 0 with a roll of 40, the turn is 1540 degrees, the
                        // wheel goes from 0 to 1540, and the resting angle becomes 1540 % 360 =
                        // 100.
                        currentRotation = (currentRotation + targetSegmentRotation) % 360;
                        // The duration in milliseconds equals the degrees turned, so 1540 degrees
                        // takes 1.54 s.
                        rotateAnimation.setDuration(targetSegmentRotation);
                        // fillAfter keeps the wheel at its final angle instead of snapping back.
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        // The activity's own listener disables play at the start and computes the
                        // prize at the end.
                        rotateAnimation.setAnimationListener(SpinActivity.this);
                        wheelView.setAnimation(rotateAnimation);
                        wheelView.startAnimation(rotateAnimation);
                    }
                }
            }
        });

        refreshViews();
        //AD
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        // The StartApp ad is shown on entry and again after every spin.
        showAd();
    }

    // Configures AdColony with the app id and the interstitial zone id
    private void adColony()
    {
        // This is the same zone id that showResultDialog passes to requestInterstitial.
        String[] zoneIds = {"YOUR_ADCOLONY_ZONE_ID"};
        // A configuration attempt made too soon after the previous one is logged and skipped.
        if (ConfigureRateLimit.tooSoon(0, null))
        {
            SharedHelpers.log(0, 1,
                    SharedHelpers.concat("Cannot configure AdColony; configuration mechanism requires 5 ",
                    "seconds between attempts."), false);
            return;
        }
        // Gives the calling thread a Looper if it has none before the SDK is configured.
        if (Looper.myLooper() == null)
        {
            Looper.prepare();
        }
        AdColonyAppOptions appOptions = new AdColonyAppOptions();
        // An earlier non-reconfigurable setup is kept, unless this call uses the same app id with
        // a different set of zones.
        if (AdSdkHelpers.isAdColonyConfigured() && !AdSdkHelpers.adColonyController().getAppOptions().options.optBoolean("reconfigurable"))
        {
            AdColonyController controller = AdSdkHelpers.adColonyController();
            if (!controller.getAppOptions().appId.equals("YOUR_ADCOLONY_APP_ID"))
            {
                SharedHelpers.log(0, 1,
                        SharedHelpers.concat("Ignoring call to AdColony.configure() as the app id does not ",
                        "match what was used during the initial configuration."), false);
                return;
            }
            String[] previousZoneIds = controller.getAppOptions().zoneIds;
            boolean sameZones;
            // Zone ids are compared as sets by sorting both arrays. Differing lengths, or no
            // earlier zones, count as different.
            if (previousZoneIds != null && zoneIds.length == previousZoneIds.length)
            {
                Arrays.sort(zoneIds);
                Arrays.sort(previousZoneIds);
                sameZones = Arrays.equals(zoneIds, previousZoneIds);
            }
            else
            {
                sameZones = false;
            }
            if (sameZones)
            {
                SharedHelpers.log(0, 1,
                        SharedHelpers.concat("Ignoring call to AdColony.configure() as the same zone ids ",
                        "were used during the previous configuration."), false);
                return;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss:SSS", Locale.US);
        long currentTimeMillis = System.currentTimeMillis();
        format.format(new Date(currentTimeMillis));
        // Configuration is skipped when every zone id is null or empty; one non-empty id is enough
        // to continue.
        boolean allEmpty = true;
        for (int index = 0; index < zoneIds.length; index++)
        {
            if (zoneIds[index] != null && !zoneIds[index].equals(""))
            {
                allEmpty = false;
            }
        }
        if (allEmpty)
        {
            SharedHelpers.log(0, 0, SharedHelpers.message("AdColony.configure() called with an empty app or zone id String."),
                    false);
            return;
        }
        // Marks configure as called before handing the app id and zones to the SDK helper.
        AdSdkHelpers.adColonyConfigureCalled = true;
        appOptions.setAppId("YOUR_ADCOLONY_APP_ID");
        appOptions.setZoneIds(zoneIds);
        AdSdkHelpers.configureAdColony(this, appOptions, false);
        // AppInfo under the controller's storage path records the app id and zones across runs. A
        // missing file is treated as an empty object.
        String appInfoPath = AdSdkHelpers.adColonyController().getStorage().getPath() + "/adc3/AppInfo";
        JSONObject appInfo = new JSONObject();
        if (new File(appInfoPath).exists())
        {
            appInfo = JsonUtils.readFile(appInfoPath);
        }
        JSONObject updatedInfo = new JSONObject();
        // With the same stored app id, current zones are appended only when absent, so stored [A]
        // plus current [A, B] gives [A, B].
        if (appInfo.optString("appId").equals("YOUR_ADCOLONY_APP_ID"))
        {
            JSONArray storedZoneIds = appInfo.optJSONArray("zoneIds");
            if (storedZoneIds == null)
            {
                storedZoneIds = new JSONArray();
            }
            for (int index = 0; index < zoneIds.length; index++)
            {
                String zoneId = zoneIds[index];
                boolean found = false;
                for (int stored = 0; stored < storedZoneIds.length(); stored++)
                {
                    if (storedZoneIds.optString(stored).equals(zoneId))
                    {
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    storedZoneIds.put(zoneId);
                }
            }
            JsonUtils.putArray(updatedInfo, "zoneIds", storedZoneIds);
            JsonUtils.putString(updatedInfo, "appId", "YOUR_ADCOLONY_APP_ID");
        }
        else
        {
            // A different or missing stored app id replaces the list with just the current zones.
            JSONArray newZoneIds = new JSONArray();
            for (int index = 0; index < zoneIds.length; index++)
            {
                newZoneIds.put(zoneIds[index]);
            }
            JsonUtils.putArray(updatedInfo, "zoneIds", newZoneIds);
            JsonUtils.putString(updatedInfo, "appId", "YOUR_ADCOLONY_APP_ID");
        }
        // The rebuilt object overwrites the file and keeps only appId and zoneIds.
        JsonUtils.writeFile(updatedInfo, appInfoPath);
    }

    @Override
    public void onDestroy()
    {
        // Cancelling keeps a pending countdown from saving or touching views after destroy.
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Built on each resume, so the country check reruns whenever the screen returns to the
        // foreground.
        new CountryCheck(this);
    }

    /**
     * Shows the loaded StartApp ad and reloads it after it is hidden or fails to display, so the
     * next call has a fresh ad.
     */
    public final void showAd()
    {
        startAppAd.showAd(new AdDisplayListener()
        {
            @Override
            public void adHidden(Ad ad)
            {
                startAppAd.loadAd();
            }

            @Override
            public void adNotDisplayed(Ad ad)
            {
                startAppAd.loadAd();
            }

            @Override
            public void adClicked(Ad ad) {}

            @Override
            public void adDisplayed(Ad ad) {}
        });
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Blocks further spins until onAnimationEnd resets both flags.
        spinReady = false;
        playButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        showAd();
        // Each segment spans 30 degrees, counted back from 12. So 0 to 29 gives segment 12, 100
        // gives 12 - 3 = 9, and 330 to 359 gives segment 1.
        int segment = (int) (segmentCount - Math.floor(currentRotation / (360.0 / segmentCount)));
        Log.d("adsStartApp", "Call First Ads");
        int value = getSegmentValue(segment);
        // A zero value shows a miss toast; otherwise the segment's points go to the instant
        // dialog.
        if (value == 0)Toast.makeText(SpinActivity.this, "This Spin Missed", Toast.LENGTH_SHORT).show();
        else this.showResultDialog(getSegmentValue(segment), 1);
        // Play is re-enabled as soon as the dialog opens; the dialog's button, not the play
        // button, carries the claim.
        spinReady = true;
        playButton.setEnabled(true);
    }

    /**
     * Maps segment numbers 1 to 12 to their point values; any other number yields 0.
     */
    public int getSegmentValue(int segment)
    {
        switch (segment)
        {
            case 1:
                return 12;
            case 2:
                return 7;
            case 3:
                return 5;
            case 4:
                return 11;
            case 5:
                return 20;
            case 6:
                return 15;
            case 7:
                return 30;
            case 8:
                return 24;
            case 9:
                return 8;
            case 10:
                return 13;
            case 11:
                return 18;
            case 12:
                return 10;
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    public final void refreshViews()
    {
        // Shows spins done against the target. The label becomes Claim once the target is reached
        // and is set back to Play only when the countdown finishes.
        pointsView.setText(String.valueOf(spinCount));
        targetView.setText(String.valueOf(targetSpins));
        if (spinCount >= targetSpins)
        {
            playButton.setText("Claim");
        }
    }

    /**
     * Static and keyed by the activity's difficulty ordinal, mirroring the reads in onCreate;
     * other ordinals save nothing.
     */
    public static void saveSpinCount(SpinActivity activity, int spinCount)
    {
        switch (activity.spinType.ordinal())
        {
            case 0:
                Prefs.getInstance(activity).setEasySpinCount(spinCount);
                break;
            case 1:
                Prefs.getInstance(activity).setNormalSpinCount(spinCount);
                break;
            case 2:
                Prefs.getInstance(activity).setHardSpinCount(spinCount);
                break;
            default:
        }
    }

    /**
     * type 2 sends the bonus claim with only the token. Any other type sends the instant claim
     * with the token and the segment's points.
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
        // Full-screen, transparent dialog window using DialogTheme's animations.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.findViewById(R.id.via_ok).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismissed before the request so the wheel is visible again.
                dialog.dismiss();
                if (type == 2)
                {
                    // The claim is queued before the interstitial is requested, so it is sent
                    // whatever the ad outcome.
                    SpinTypeRequest request = new SpinTypeRequest(SpinActivity.this, Request.Method.POST, "https://api.example/rewards/v1/spin_bonus_claim.php", new SpinResultListener(SpinActivity.this), new SpinErrorListener(SpinActivity.this), token);
                    VolleyManager.getInstance(SpinActivity.this).addToRequestQueue(request);
                    // Requests an interstitial with the options built in onCreate. A filled
                    // request is shown at once; an unfilled one falls back to the StartApp ad.
                    AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", new AdColonyInterstitialListener()
                    {
                        @Override
                        public void onRequestFilled(AdColonyInterstitial ad) { ad.show(); }
                        @Override
                        public void onRequestNotFilled(AdColonyZone zone) { SpinActivity.this.showAd(); }
                        @Override
                        public void a(AdColonyInterstitial ad) { }
                        @Override
                        public void b(AdColonyInterstitial ad) { }
                    }, adOptions);
                    Log.d("adsStartApp", "Call Bonus Ads");
                }
                else
                {
                    //Instant
                    SpinPadRequest inRequest = new SpinPadRequest(SpinActivity.this, Request.Method.POST, "https://api.example/rewards/v1/spin_instant_claim.php", new SpinTokenListener(SpinActivity.this), new SpinErrorReporter(SpinActivity.this), token, point);
                    // The instant claim carries the point value derived from the resting angle.
                    VolleyManager.getInstance(SpinActivity.this).addToRequestQueue(inRequest);
                    AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", new AdColonyInterstitialListener()
                    {
                        @Override
                        public void onRequestFilled(AdColonyInterstitial ad) { ad.show(); }
                        @Override
                        public void onRequestNotFilled(AdColonyZone zone) { SpinActivity.this.showAd(); }
                        @Override
                        public void a(AdColonyInterstitial ad) { }
                        @Override
                        public void b(AdColonyInterstitial ad) { }
                    }, adOptions);
                    Log.d("adsStartApp", "Call Second Ads");
                }

            }
        });
        // Only the OK button closes the dialog; back presses are ignored.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

}
