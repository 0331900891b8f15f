/*
 * Plays the easy lucky-spin game end to end: it is opened from the home card through SpinGames, a
 * spin's points are paid, and the spin is counted in stored preferences. The bonus is paid once
 * the count reaches the target. The file also maps wheel stop angles to the points shown, and
 * checks that a claim the server refuses pays nothing and closes the game. Each payout runs in
 * order: the result dialog, the OK click, the server credit, a fresh token, then the counter
 * update.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belralor.officialdevx.activity.SpinGames;
import com.belralor.officialdevx.activity.games.SpinActivity;

import app.game.Difficulty;
import app.net.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuckySpinTest extends GameTest {

    @Test
    public void easySpinPaysEachSpinCountsItAndPaysTheBonusAtTheTarget() throws Exception {
        SpinGames games = fromHome(R.id.luckCard, SpinGames.class);
        games.findViewById(R.id.easySpinButton).performClick();
        SpinActivity spin = opened(games, SpinActivity.class);
        // The easy button sets a target of 5 spins and a bonus of 20, and the game's token matches
        // the one the backend issued under spin.
        assertEquals(5, spin.targetSpins);
        assertEquals(20, spin.bonusCpc);
        assertEquals(Difficulty.EASY, spin.spinType);
        int token = spin.token;
        assertEquals(account().tokens.get("spin").intValue(), token);

        // Type 1 is the ordinary per-spin claim, here for 7 points.
        spin.showResultDialog(7, 1);
        assertEquals("Congratulation You Got 7 Points", shown(R.id.text));
        click(R.id.via_ok);
        awaitPoints(7);
        // A new token shows the claim completed and the next play was issued. The idle that
        // follows lets pending UI work finish before the shown and stored counts are read as 1.
        await(() -> spin.token != token);
        idle(6);
        assertEquals("1", text(spin, R.id.points));
        assertEquals(1, stored("dribble001s"));

        // Forcing the count to the target makes the next play-button click take the bonus path
        // rather than spin.
        spin.spinCount = spin.targetSpins;
        spin.findViewById(R.id.play_button).performClick();
        assertEquals("Congratulation You Got 20 Points Bonus. If you don't click  this ads and download this app Not get payment",
                shown(R.id.text));
        click(R.id.via_ok);
        assertEquals("20 bonus points added to your balance", sweetText());
        // 27 is the 7 spin points plus the 20 bonus, and paying the bonus resets the stored count
        // to 0.
        assertEquals(27, account().point);
        assertEquals(0, stored("dribble001s"));
    }

    @Test
    public void theWheelsStopAngleNamesTheSegmentAndItsPoints() {
        player();
        SpinActivity spin = start(SpinActivity.class, new Intent().putExtra("SPIN_TYPE", Difficulty.EASY));
        // angle, points: 30 degrees a segment, counted down from 12 (10 points) at 0
        int[][] cases = {{0, 10}, {29, 10}, {30, 18}, {180, 15}, {329, 7}, {330, 12}, {359, 12}};
        for (int[] c : cases) {
            // Setting the rotation directly and ending the animation reads the result for that
            // angle without spinning. Pairs such as 29 and 30, or 329 and 330, check that each
            // segment ends just before the next multiple of 30.
            spin.currentRotation = c[0];
            spin.onAnimationEnd(null);
            assertEquals("at " + c[0], "Congratulation You Got " + c[1] + " Points", shown(R.id.text));
        }
    }

    @Test
    public void aRefusedClaimCreditsNothingKeepsTheCountShowsTheReasonAndClosesTheGame() {
        player();
        // The stored count starts at 5, and the intent carries its own target and token 99, which
        // the test backend refuses for both claim types 1 and 2.
        Prefs.getInstance(context()).setEasySpinCount(5);
        Intent play = new Intent().putExtra("SPIN_TYPE", Difficulty.EASY).putExtra("TARGET", 5).putExtra("TOKEN", 99);
        for (int type = 1; type <= 2; type++) {
            SpinActivity spin = start(SpinActivity.class, play);
            spin.showResultDialog(7, type);
            click(R.id.via_ok);
            assertEquals("This play has expired, please start again", sweetText());
            // Confirming the refusal dialog is what closes the game. Each loop pass starts a fresh
            // activity for the next claim type.
            confirmSweet();
            assertTrue(spin.isFinishing());
        }
        // After both refusals no points were credited and the stored count is still 5.
        assertEquals(0, account().point);
        assertEquals(5, stored("dribble001s"));
    }
}
