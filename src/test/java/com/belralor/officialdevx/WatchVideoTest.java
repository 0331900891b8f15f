/*
 * Drives the video game opened from the home screen's quizCard. Each tap starts a YouTube intent
 * for the next link, and a minute of idle time counts it; after the last video the test checks the
 * bonus and the reset of the stored counter.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belralor.officialdevx.activity.games.WatchVideoActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest extends GameTest {

    @Test
    public void eachVideoWatchedAMinuteCountsAndTheLastPaysTheBonus() throws Exception {
        WatchVideoActivity watch = fromHome(R.id.quizCard, WatchVideoActivity.class);
        // The screen carries the token the account was issued for this game.
        assertEquals(account().tokens.get("watch").intValue(), watch.token);
        await(() -> text(watch, R.id.max_count).equals("3"));
        assertEquals("Watch each video for one minute to earn the bonus.", text(watch, R.id.notice));

        String[] videos = {"aqz-KE-bpKQ", "eRsGyueVLvQ", "R6MlUcmOul8"};
        for (int i = 0; i < videos.length; i++) {
            watch.actionButton.performClick();
            idle(1);
            Intent video = shadowOf(watch).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            assertEquals("vnd.youtube://" + videos[i], video.getDataString());
            // idle(60) lets the minute named in the notice pass before the count is read.
            idle(60);
            assertEquals(String.valueOf(i + 1), text(watch, R.id.count));
            if (i == 0) assertEquals(1, stored("dribble002"));
        }
        assertEquals("25 bonus points added to your balance", sweetText());
        assertEquals(25, account().point);
        // Paying the bonus sets the stored dribble002 counter back to 0.
        assertEquals(0, stored("dribble002"));
    }

    @Test
    public void fewerLinksThanDeclaredAreAllThereIsToWatch() throws Exception {
        // Declaring five links while only three exist should raise the toast and leave the maximum
        // at three.
        BackendServer.settings.setProperty("watch.link_count", "5");
        try {
            WatchVideoActivity watch = fromHome(R.id.quizCard, WatchVideoActivity.class);
            await(() -> "Link Count Problem!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("3", text(watch, R.id.max_count));
        } finally {
            // settings is static and shared, so the override is removed even when the test fails.
            BackendServer.settings.remove("watch.link_count");
        }
    }
}
