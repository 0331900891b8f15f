/*
 * Checks that when the country is stored as unsupported, every game card on home shows the VPN
 * notice instead of opening its game. Each tap must show a new dialog, start no activity and leave
 * the loading bar hidden. Confirming the notice finishes home.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belralor.officialdevx.activity.HomeActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesRefusedTest extends AppTest {

    @Test
    public void outsideTheSupportedCountriesNoGameStarts() {
        signIn("fa@mail.test");
        // rat_mex false stands for an unsupported country.
        context().getSharedPreferences("loginShared1", 0).edit().putBoolean("rat_mex", false).commit();
        // The geo-IP service knows no country for this address, so the country check leaves "rat_mex" as stored.
        String country = (String) BackendServer.settings.remove("country.127.0.0.1");
        // BackendServer.settings is static and outlives this test, so the removed entry is put
        // back even when an assertion fails.
        try {
            HomeActivity home = start(HomeActivity.class, new Intent());
            // Waiting for the bar to hide lets home's start-up requests finish before any tap.
            await(() -> home.loadingBar.getVisibility() == View.GONE);
            for (int card : new int[]{R.id.luckCard, R.id.magicCard, R.id.scratchCard, R.id.matchCard, R.id.quizCard}) {
                // Comparing with the previous dialog proves this tap showed its own new notice and
                // did not leave the last one in place.
                Dialog before = sweet();
                home.findViewById(card).performClick();
                assertNotSame(before, sweet());
                assertEquals("Please Connect VPN with United States,Canada Server and Back Again.", sweetText());
                assertNull(shadowOf(home).getNextStartedActivity());
                assertEquals(View.GONE, home.loadingBar.getVisibility());
            }
            confirmSweet();
            assertTrue(home.isFinishing());
        } finally {
            BackendServer.settings.setProperty("country.127.0.0.1", country);
        }
    }
}
