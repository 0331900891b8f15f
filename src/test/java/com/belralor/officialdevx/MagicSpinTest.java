/*
 * Plays the easy magic-spin game from its home card through SpinGames. It checks that a spin's
 * points are paid and that the spin is counted under its own stored key, dribble001sm. Once the
 * target of 5 is reached, the 25-point bonus is paid and the count is reset. Each claim waits for
 * the server credit and a new token before the count is read.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;

import com.belralor.officialdevx.activity.SpinGames;
import com.belralor.officialdevx.activity.games.MagicSpinActivity;

import app.game.Difficulty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagicSpinTest extends GameTest {

    @Test
    public void magicEasySpinPaysEachSpinCountsItAndPaysTheBonusAtTheTarget() throws Exception {
        SpinGames games = fromHome(R.id.magicCard, SpinGames.class);
        games.findViewById(R.id.easySpinButton).performClick();
        MagicSpinActivity spin = opened(games, MagicSpinActivity.class);
        assertEquals(5, spin.targetSpins);
        assertEquals(25, spin.bonusCpc);
        assertEquals(Difficulty.MAGIC_EASY, spin.spinType);
        int token = spin.token;
        assertEquals(account().tokens.get("magic").intValue(), token);

        // Type 1 claims the ordinary result, here 12 points.
        spin.showSpinResultDialog(12, 1);
        assertEquals("Congratulation You Got 12 Points", shown(R.id.vidsWatchedLabel));
        click(R.id.doneButton);
        awaitPoints(12);
        await(() -> spin.token != token);
        idle(6);
        assertEquals("1", text(spin, R.id.spinCount));
        assertEquals(1, stored("dribble001sm"));

        // With the count at the target, the spin button pays the bonus instead of spinning.
        spin.spinCount = spin.targetSpins;
        spin.findViewById(R.id.spinButton).performClick();
        assertEquals("Congratulation You Got 25 Points Bonus. If you don't click  this ads and download this app Not get payment",
                shown(R.id.vidsWatchedLabel));
        click(R.id.doneButton);
        assertEquals("25 bonus points added to your balance", sweetText());
        // 37 is the 12 spin points plus the 25 bonus.
        assertEquals(37, account().point);
        assertEquals(0, stored("dribble001sm"));
    }
}
