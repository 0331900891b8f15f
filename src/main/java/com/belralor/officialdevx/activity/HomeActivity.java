/*
 * Builds the home dashboard of a rewards app. onCreate first starts the StartApp SDK with an app
 * id read from login preferences, then starts Mobile Ads and requires a login. It then wires the
 * toolbar and drawer and gives each dashboard card a click handler. Game cards pass a VpnCheck
 * first: the spin cards open SpinGames with a TYPE extra, and the scratch, match and quiz cards
 * send a GET to a start endpoint and hand the reply to listener classes that receive this
 * activity. onResume re-requests user data each time the screen returns. Most card taps also load
 * an interstitial through showInterstitial.
 */
package com.belralor.officialdevx.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.belralor.officialdevx.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.login.AppUtils;
import app.dialogs.AccountCheck;
import app.dialogs.DeveloperOptionsCheck;
import app.dialogs.CountryCheck;
import app.dialogs.UpdateCheck;
import app.dialogs.VpnCheck;
import app.listeners.DrawerNavigationListener;
import app.listeners.HomeDataResponseListener;
import app.listeners.HomeDrawerToggle;
import app.listeners.HomeErrorListener;
import app.listeners.HomeFailureListener;
import app.listeners.HomeGameErrorListener;
import app.listeners.HomeInterstitialAdCallback;
import app.listeners.HomeWalletErrorListener;
import app.listeners.MatchQuizResponseListener;
import app.listeners.ScratchResponseListener;
import app.listeners.WatchVideoResponseListener;
import app.net.Prefs;
import app.net.VolleyManager;

import java.security.NoSuchAlgorithmException;

public class HomeActivity extends AppCompatActivity {

    /**
     * These fields are public, so the listener classes given this activity can reach them after
     * their requests complete.
     */
    public TextView pointsText, bonusText, pendingText, dailyText;

    /**
     * Read when the invite card is tapped, so ReferActivity gets whatever value the field holds at
     * that moment. An int field starts at 0, and this class never assigns it.
     */
    public int referCode;

    public ImageView avatarImage;
    /**
     * Made visible before every request this activity sends; nothing in this class hides it again.
     */
    public ProgressBar loadingBar;

    /**
     * Only loads an ad: InterstitialAd.load runs asynchronously and delivers the loaded ad or the
     * failure to HomeInterstitialAdCallback, so any showing happens there. Callers run it right
     * after startActivity, so loading overlaps the next screen opening.
     */
    public static void showInterstitial(HomeActivity instance) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(instance, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new HomeInterstitialAdCallback(instance));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp id is kept Base64-encoded in the login preferences
        Prefs.getInstance(this);
        // The preferences are opened through the static Prefs.context, which is read after the
        // getInstance call above.
        Context context = Prefs.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE);
        String encodedAppId = sharedPreferences.getString("rat_mexx", null);
        // The stored value is Base64-decoded with DEFAULT flags, and the resulting bytes become a
        // String in the platform default charset before being used as the StartApp app id.
        String appIdFinal = new String(Base64.decode(encodedAppId, Base64.DEFAULT));
        StartAppSDK.init(this, appIdFinal);
        StartAppSDK.setTestAdsEnabled(false);
        // Consent is recorded as granted, stamped with the current time in milliseconds.
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);
        setContentView(R.layout.activity_home);
        // Mobile Ads is initialized here, before the interstitial loads that the card handlers and
        // the end of onCreate start.
        MobileAds.initialize(this);
        AppUtils.requireLogin(this);

        // Toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Drawer Navigation
        final NavigationView navigationView = findViewById(R.id.navigationView);
        final DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        navigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(this, drawerLayout));

        ActionBarDrawerToggle actionBarDrawerToggle = new HomeDrawerToggle(this, this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // syncState matches the toolbar's drawer indicator to the drawer's current open or closed
        // state; without it the indicator can show the wrong state.
        actionBarDrawerToggle.syncState();

        pointsText = findViewById(R.id.pointsText);
        bonusText = findViewById(R.id.bonusText);
        pendingText = findViewById(R.id.pendingText);
        dailyText = findViewById(R.id.dailyText);
        avatarImage = findViewById(R.id.userImage);
        loadingBar = findViewById(R.id.loadingBar);

        // Every game card uses the same guard. allowed is read as soon as the VpnCheck constructor
        // returns, so this code relies on the check being decided inside that constructor. If
        // allowed is false, the tap does nothing else: no screen, no request and no ad.
        findViewById(R.id.luckCard).setOnClickListener(v -> {
            VpnCheck vpnCheck = new VpnCheck(this, true);
            if (!vpnCheck.allowed) {
                return;
            }
            // The TYPE value must match one of the two cases in SpinGames.onCreate, which picks
            // the layout and the game screen from it.
            startActivity(new Intent(this, SpinGames.class).putExtra("TYPE", "lucky_spin"));
            showInterstitial(HomeActivity.this);
        });

        findViewById(R.id.magicCard).setOnClickListener(v -> {
            VpnCheck vpnCheck = new VpnCheck(this, true);
            if (!vpnCheck.allowed) {
                return;
            }
            startActivity(new Intent(this, SpinGames.class).putExtra("TYPE", "magic_spin"));
            showInterstitial(HomeActivity.this);
        });

        findViewById(R.id.scratchCard).setOnClickListener(v -> {
            VpnCheck vpnCheck = new VpnCheck(this, true);
            if (!vpnCheck.allowed) {
                return;
            }
            loadingBar.setVisibility(View.VISIBLE);
            // The query string from Prefs is appended straight after ".php", so it has to carry
            // its own leading separator for the URL to be valid.
            StringRequest startRequest = new StringRequest(Request.Method.GET, new StringBuilder("https://api.example/rewards/v1/scratch_start.php")
                    .append(Prefs.getInstance(this).buildQueryString())
                    .toString(), new ScratchResponseListener(this), new HomeErrorListener(this));
            VolleyManager.getInstance(this).addToRequestQueue(startRequest);
            // The ad load starts at once, without waiting for the start request's reply.
            showInterstitial(HomeActivity.this);
        });

        findViewById(R.id.matchCard).setOnClickListener(v -> {
            VpnCheck vpnCheck = new VpnCheck(this, true);
            if (!vpnCheck.allowed) {
                return;
            }
            loadingBar.setVisibility(View.VISIBLE);
            // The match card calls the math_start endpoint and sends failures to
            // HomeGameErrorListener rather than HomeErrorListener.
            StringRequest startRequest = new StringRequest(Request.Method.GET, new StringBuilder("https://api.example/rewards/v1/math_start.php")
                    .append(Prefs.getInstance(this).buildQueryString())
                    .toString(), new MatchQuizResponseListener(this), new HomeGameErrorListener(this));
            VolleyManager.getInstance(this).addToRequestQueue(startRequest);
            showInterstitial(HomeActivity.this);
        });

        findViewById(R.id.quizCard).setOnClickListener(v -> {
            VpnCheck vpnCheck = new VpnCheck(this, true);
            if (!vpnCheck.allowed) {
                return;
            }
            loadingBar.setVisibility(View.VISIBLE);
            // The quiz card calls the watch_start endpoint, pairing WatchVideoResponseListener
            // with HomeWalletErrorListener.
            StringRequest startRequest = new StringRequest(Request.Method.GET, new StringBuilder("https://api.example/rewards/v1/watch_start.php")
                    .append(Prefs.getInstance(this).buildQueryString())
                    .toString(), new WatchVideoResponseListener(this), new HomeWalletErrorListener(this));
            VolleyManager.getInstance(this).addToRequestQueue(startRequest);
            showInterstitial(HomeActivity.this);
        });

        // Unlike the game cards, this opens the link without a VPN check or an interstitial.
        findViewById(R.id.telegramCard).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplechannel")));
        });

        // Withdraw and invite open their screens without the VPN check, but still load an
        // interstitial.
        findViewById(R.id.withdrawCard).setOnClickListener(v -> {
            startActivity(new Intent(this, WithdrawReward.class));
            showInterstitial(HomeActivity.this);
        });

        findViewById(R.id.inviteCard).setOnClickListener(v -> {
            startActivity(new Intent(this, ReferActivity.class).putExtra("REFER", referCode));
            showInterstitial(HomeActivity.this);
        });

        findViewById(R.id.rateCard).setOnClickListener(v -> {
            AppUtils.getInstance(this);
            try {
                // The market scheme opens the Play Store app. If no activity can handle it,
                // ActivityNotFoundException triggers the fallback below, which opens the web
                // listing for the same package id.
                AppUtils.context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + AppUtils.context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                AppUtils.context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                                .append(AppUtils.context.getPackageName()).toString())));
            }
        });

        // Shows the signing certificate hash to one specific account
        if (Prefs.getInstance(this).isLoggedIn()) {
            // contains is a substring test, so any stored mobile value that includes this text
            // matches.
            if (Prefs.getInstance(this).getMobile().contains("testuser42")) {
                PackageInfo info = null;
                try {
                    info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String signatureHash = null;
                // signatureHash is overwritten on each pass, so when there are several signatures
                // only the last one's hash is shown. If hashing throws, the previous value (or
                // null) is kept.
                for (Signature signature : info.signatures) {
                    try {
                        signatureHash = AppUtils.sha1Hex(signature.toByteArray());
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this, signatureHash, Toast.LENGTH_LONG).show();
            }
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads one interstitial when the screen is created, the same load that showInterstitial
        // performs.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new HomeInterstitialAdCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, including after each game, so the balances are
        // re-fetched each time. The account and developer-options checks run only for a logged-in
        // user. The update and country checks below always run.
        if (Prefs.getInstance(this).isLoggedIn()) {
            loadingBar.setVisibility(View.VISIBLE);
            StringRequest startRequest = new StringRequest(Request.Method.GET, new StringBuilder("https://api.example/rewards/v1/user_data.php")
                    .append(Prefs.getInstance(this).buildQueryString())
                    .toString(), new HomeDataResponseListener(this), new HomeFailureListener(this));
            // Volley delivers the reply asynchronously, so the checks below are constructed while
            // this request is still in flight.
            VolleyManager.getInstance(this).addToRequestQueue(startRequest);
            new DeveloperOptionsCheck(this);
            new AccountCheck(this);
        }

        new UpdateCheck(this);

        new CountryCheck(this);
    }
}
