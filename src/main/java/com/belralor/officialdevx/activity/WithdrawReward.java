/*
 * Shows the payment page inside a WebView and lets that page close the app. onCreate inflates the
 * layout, adds a title bar, runs a developer-options check, configures the WebView and loads a
 * remote page whose URL ends with the query string built by Prefs. A WebViewClient shows the
 * loading indicator when a page starts and hides it when the page finishes. On a load error it
 * swaps the WebView for the connection-failure view. Page scripts reach JsExitBridge through the
 * global name "Android".
 */
package com.belralor.officialdevx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralor.officialdevx.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.DeveloperOptionsCheck;
import app.dialogs.TitleBar;
import app.net.Prefs;

/**
 * WithdrawReward.java
 * purpose: Display payment screen to the user
 */

public class WithdrawReward extends AppCompatActivity {

    /**
     * Spinner made visible in onPageStarted and hidden again in onPageFinished or onReceivedError.
     */
    public AVLoadingIndicatorView loadingIndicator;

    public WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_reward);
        new TitleBar(this, "Payment");
        new DeveloperOptionsCheck(this);
        loadingIndicator = findViewById(R.id.avi);
        webView = findViewById(R.id.wv);
        // settings and the later webView.getSettings() calls configure the same settings object of
        // this WebView.
        WebSettings settings = webView.getSettings();
        webView.getSettings().setAllowFileAccess(true);
        // JavaScript must be on for the page to call the bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes JsExitBridge to page JavaScript under the global name "Android", so the page
        // calls it as Android.jexit().
        webView.addJavascriptInterface(new JsExitBridge(this), "Android");
        settings.setSavePassword(true);
        settings.setLoadWithOverviewMode(true);

        // Whatever Prefs.buildQueryString returns is appended to the endpoint as is, so the page
        // gets its parameters only through the URL.
        String payURL = "https://earnings.example/app/web/withdraw-api.php"
                + Prefs.getInstance(this).buildQueryString();
        webView.loadUrl(payURL);

        // Zoom is switched off completely: no pinch zoom, no built-in controls and no on-screen
        // zoom buttons.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


        webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                loadingIndicator.setVisibility(View.GONE);
            }


            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingIndicator.setVisibility(View.VISIBLE);
            }


            // Uses the four-argument error callback; it swaps the WebView for the connFail view so
            // the user sees a failure message instead of a blank or browser error page.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadingIndicator.setVisibility(View.GONE);
                // Each cleanup call has its own try block, so an exception in stopLoading still
                // lets clearView and the view swap run.
                try {
                    view.stopLoading();
                } catch (Exception e) {
                }
                try {
                    view.clearView();
                } catch (Exception e) {
                }
                // connFail is looked up in the activity layout, not inside the WebView, so it can
                // be shown after the WebView is hidden.
                View connFail = findViewById(R.id.connFail);
                webView.setVisibility(View.GONE);
                connFail.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });  // WebView

    }

    // Lets page scripts exit the app
    @SuppressWarnings("unused")
    public class JsExitBridge {

        /**
         * Takes a Context but keeps no reference to it.
         */
        @SuppressWarnings("unused")
        public JsExitBridge(Context c) {}

        /**
         * Only methods with this annotation can be called from page JavaScript.
         */
        @JavascriptInterface
        public void jexit() {
            // Ends the whole process with status 1 rather than finishing this activity, so every
            // other open screen of the app closes too.
            System.exit(1);
        }
    }

}
