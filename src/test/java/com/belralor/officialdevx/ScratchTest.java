/*
 * Plays the scratch card from its home card by dragging synthetic touches over the whole card, so
 * the cover is really erased under native graphics. A revealed card pays a prize between 5 and 30
 * and is counted under dribble00562, and the card's revealed share is reset for the next play. At
 * the target of 5, the next reveal pays the 30-point bonus and resets the count.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.belralor.officialdevx.activity.games.ScratchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the cover's pixels are really erased and counted
public class ScratchTest extends GameTest {

    /** Drags a finger across the whole card, row by row. */
    static void scratch(ScratchView card) {
        // Every event uses time 0, and the down event starts the stroke at the top-left corner.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Each row sweeps from the left edge to the right edge, moving 16 pixels down each time
        // until the bottom is passed, so the whole card is covered.
        for (int y = 0; y <= card.getHeight(); y += 16) {
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        }
        // Lifting the finger at the bottom-right corner ends the stroke.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, card.getWidth(), card.getHeight(), 0));
    }

    @Test
    public void aRevealedCardPaysItsPrizeAndAtTheTargetTheBonus() throws Exception {
        ScratchActivity game = fromHome(R.id.scratchCard, ScratchActivity.class);
        assertEquals(5, game.target);
        assertEquals(30, game.bonusCpc);
        int token = game.token;
        assertEquals(account().tokens.get("scratch").intValue(), token);

        scratch(game.scratchView);
        String prize = shown(R.id.text);
        assertTrue(prize, prize.matches("Congratulation You Got \\d+ Points"));
        // The prize is random, so its number is taken from the text by dropping every non-digit;
        // for example, "Congratulation You Got 12 Points" gives 12.
        int won = Integer.parseInt(prize.replaceAll("\\D", ""));
        assertTrue(prize, won >= 5 && won <= 30);
        click(R.id.via_ok);
        awaitPoints(won);
        await(() -> game.token != token);
        idle(6);
        assertEquals("1", text(game, R.id.points));
        assertEquals(1, stored("dribble00562"));
        // A revealed share of zero shows the card was reset for the next play.
        assertEquals(0f, game.scratchView.revealedShare, 0f);

        // Setting points to the target makes the next reveal pay the bonus instead of a prize.
        game.points = game.target;
        scratch(game.scratchView);
        assertEquals("Congratulation You Got 30 Points Bonus. If you don't click  this ads and download this app Not get payment",
                shown(R.id.text));
        click(R.id.via_ok);
        assertEquals("30 bonus points added to your balance", sweetText());
        // The balance is the random prize plus the 30-point bonus.
        assertEquals(won + 30, account().point);
        assertEquals(0, stored("dribble00562"));
    }
}
