/*
 * Checks that the withdraw screen loads its page for the signed-in session with a JavaScript
 * bridge. It also checks that its WebViewClient toggles the loading indicator and swaps in the
 * connection-failure view on an error.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.belralor.officialdevx.activity.WithdrawReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTest {

    @Test
    public void opensTheWithdrawPageForTheSessionAndShowsTheFailureOnALoadError() {
        // signIn returns the session hash that the page URL must carry.
        String hash = signIn("wd@mail.test");
        WithdrawReward screen = start(WithdrawReward.class, new Intent());
        assertEquals("https://earnings.example/app/web/withdraw-api.php?email=wd@mail.test&hash=" + hash,
                shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(shadowOf(screen.webView).getJavascriptInterface("Android") instanceof WithdrawReward.JsExitBridge);
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());

        // Robolectric's WebView records loads but fetches nothing, so the test calls the client's
        // callbacks itself.
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        String url = shadowOf(screen.webView).getLastLoadedUrl();
        client.onPageStarted(screen.webView, url, null);
        assertEquals(View.VISIBLE, screen.loadingIndicator.getVisibility());
        client.onPageFinished(screen.webView, url);
        assertEquals(View.GONE, screen.loadingIndicator.getVisibility());

        // After a load error the page is hidden, the failure view is shown and the indicator stays
        // gone.
        client.onReceivedError(screen.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals(View.GONE, screen.webView.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.connFail).getVisibility());
        assertEquals(View.GONE, screen.loadingIndicator.getVisibility());
    }
}
