/*
 * Checks the match quiz from its home card: an empty or wrong answer only shows a toast. A right
 * answer pays 2 points, counts the answer under dribble and clears the input. Reaching the target
 * pays the 40-point bonus and resets the count.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;

import com.belralor.officialdevx.activity.games.MatchQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchQuizTest extends GameTest {

    @Test
    public void onlyTheRightAnswerPaysItsPointsAndTheTargetPaysTheBonus() throws Exception {
        MatchQuizActivity quiz = fromHome(R.id.matchCard, MatchQuizActivity.class);
        assertEquals(2, quiz.cpc);
        int token = quiz.token;
        assertEquals(account().tokens.get("math").intValue(), token);

        // A submit with no input is rejected before any claim, and so is an answer one off from
        // the expected one.
        quiz.submitButton.performClick();
        assertEquals("Captcha Is Empty!", ShadowToast.getTextOfLatestToast());
        type(quiz, R.id.answerInput, String.valueOf(quiz.answer + 1));
        quiz.submitButton.performClick();
        assertEquals("Captcha Not Matched! -Retry", ShadowToast.getTextOfLatestToast());

        // Spaces around the right answer are accepted, so the input is trimmed before it is
        // compared.
        type(quiz, R.id.answerInput, " " + quiz.answer + " ");
        quiz.submitButton.performClick();
        assertEquals("Congratulation You Got 2 Points", shown(R.id.vidsWatchedLabel));
        click(R.id.doneButton);
        awaitPoints(2);
        await(() -> quiz.token != token);
        idle(6);
        assertEquals("1", text(quiz, R.id.spinCount));
        assertEquals(1, stored("dribble"));
        assertEquals("", text(quiz, R.id.answerInput));

        // Setting the correct count to the target sends the next submit down the bonus path, even
        // though the input is empty at this point.
        quiz.correctCount = quiz.target;
        quiz.submitButton.performClick();
        assertEquals("Congratulation You Got 40 Points Bonus. If you don't click  this ads and download this app Not get payment",
                shown(R.id.vidsWatchedLabel));
        click(R.id.doneButton);
        assertEquals("40 bonus points added to your balance", sweetText());
        // 42 is the 2 answer points plus the 40 bonus.
        assertEquals(42, account().point);
        assertEquals(0, stored("dribble"));
    }
}
