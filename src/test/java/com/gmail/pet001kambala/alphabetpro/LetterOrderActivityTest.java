/*
 * Plays the letter-order screen, reached the way a user reaches it. The alphabet screen is
 * launched, the time and letter-order score are written, its letterOrder view is clicked, and the
 * recorded intent builds this screen. roundsOf pins the kind of round by replacing rand, while the
 * letters and lengths stay random. The helpers isRun, sorted and without therefore rebuild the
 * expected sequence from the shown word and the activity's answer field. answerWrongThenRight is
 * the common path of every round kind: a wrong answer, Try Again, clearing the field, and the
 * right answer scoring 1.
 */
package com.gmail.pet001kambala.alphabetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LetterOrderActivityTest extends ScreenTest<LetterOrderActivity> {

    /** Opens the letter order screen from the alphabet screen's letter-order text, after saving time and score. */
    private void open(int seconds, int score) throws Exception {
        // The time and score are written while the alphabet screen is open, and the letter-order
        // screen shows them when it starts.
        Activity alphabet = Start.launch().get();
        new time(alphabet).timeWrite(seconds);
        new ScoreLetterOrder(alphabet).scoreLetterOrderWrite(score);
        alphabet.findViewById(R.id.letterOrder).performClick();
        activity = Robolectric.buildActivity(LetterOrderActivity.class,
                shadowOf(alphabet).getNextStartedActivity()).setup().get();
    }

    /** Rounds of one kind: main 0 for extra letters, else 1 with kind 0 missing, 1 foreign, 2 reorder. */
    private void roundsOf(int main, int kind) {
        activity.rand = new Random() {
            @Override
            public int nextInt(int bound) {
                // Any bound other than 2 or 3 falls through to a real draw. For example,
                // roundsOf(1, 2) answers 1 to two-way picks and 2 to three-way picks.
                return bound == 2 ? main : bound == 3 ? kind : super.nextInt(bound);
            }
        };
    }

    /**
     * True when each letter is one past the one before it, as in "CDE". An empty or one-letter
     * string also counts as a run.
     */
    static boolean isRun(String letters) {
        for (int k = 1; k < letters.length(); k++) {
            if (letters.charAt(k) != letters.charAt(k - 1) + 1) {
                return false;
            }
        }
        return true;
    }

    static String sorted(String letters) {
        char[] inOrder = letters.toCharArray();
        Arrays.sort(inOrder);
        return new String(inOrder);
    }

    /**
     * Removes the first occurrence of each given letter, so without("ABXC", "X") gives "ABC". A
     * letter not in the word makes indexOf return -1, and deleteCharAt throws.
     */
    static String without(String word, String letters) {
        StringBuilder left = new StringBuilder(word);
        for (char letter : letters.toCharArray()) {
            left.deleteCharAt(left.indexOf(String.valueOf(letter)));
        }
        return left.toString();
    }

    /** A wrong answer shows the wrong dialog and Try Again keeps the question; then the right one scores. */
    private void answerWrongThenRight(String wrong, String right) {
        type(wrong);
        click(R.id.enter);
        assertTrue(Arrays.asList(activity.wrong).contains(dialogText(R.id.wrong)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tryAgain).performClick();
        // The field is deleted until empty, so the right answer is typed onto nothing, whatever
        // Try Again left behind.
        while (!text(R.id.answer).isEmpty()) {
            click(R.id.delete);
        }
        type(right);
        click(R.id.enter);
        assertTrue(Arrays.asList(activity.correct).contains(dialogText(R.id.correct)));
        assertEquals("1", text(R.id.score));
    }

    @Test
    public void startRestoresItsScoreAndTheSharedTime() throws Exception {
        open(77, 4);
        assertEquals("NEW", text(R.id.enter));
        assertEquals("Press New To Start!", hint());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.question).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.word).getVisibility());
        assertEquals("4", text(R.id.score));
        assertEquals("77", text(R.id.timer));
    }

    @Test
    public void extraLettersAreAnsweredInAnyOrder() throws Exception {
        open(500, 0);
        roundsOf(0, 0);
        click(R.id.enter);
        assertEquals("Ok. Which letters do not belong to this sequence?", text(R.id.question));
        // activity.answer holds the extra letters. Taking them out of the shown word must leave a
        // run of 6 to 11 letters.
        String extra = activity.answer;
        String run = without(text(R.id.word), extra);
        assertTrue(run, isRun(run) && run.length() >= 6 && run.length() <= 11);
        // The wrong answer is as many run letters as there are extras. The right one is the extras
        // reversed, which shows that order does not matter.
        answerWrongThenRight(run.substring(0, extra.length()), new StringBuilder(extra).reverse().toString());
    }

    @Test
    public void missingLetterIsAnswered() throws Exception {
        open(500, 0);
        roundsOf(1, 0);
        click(R.id.enter);
        assertEquals("Which letter is missing in the sequence below?", text(R.id.question));
        // The shown word plus the missing letter must sort into a run of at least 4. Its first
        // shown letter is present, so it is wrong.
        String whole = sorted(text(R.id.word) + activity.answer);
        assertTrue(isRun(whole) && whole.length() >= 4);
        answerWrongThenRight(text(R.id.word).substring(0, 1), activity.answer);
    }

    @Test
    public void missingLetterIsAlwaysAnInnerOne() throws Exception {
        open(500, 0);
        for (int round = 0; round < 50; round++) {
            // word is set to DEFG directly on each of 50 draws. The missing letter must be E or F,
            // never an end letter.
            activity.word = "DEFG";
            activity.randCharGenMissing();
            assertTrue(activity.answer, activity.answer.equals("E") || activity.answer.equals("F"));
            assertEquals("DEFG", sorted(text(R.id.word) + activity.answer));
        }
    }

    @Test
    public void foreignLetterIsAnswered() throws Exception {
        open(500, 0);
        roundsOf(1, 1);
        click(R.id.enter);
        assertEquals("Which letter does not belong to this sequence?", text(R.id.question));
        String foreign = activity.answer, word = text(R.id.word);
        // The foreign letter may repeat a run letter, so removing either its first or its last
        // occurrence may be what leaves the run. For example, "ABCDC" with foreign C needs the
        // last one removed.
        int last = word.lastIndexOf(foreign);
        assertTrue(word, isRun(without(word, foreign)) || isRun(word.substring(0, last) + word.substring(last + 1)));
        answerWrongThenRight(foreign.equals("A") ? "B" : "A", foreign);
    }

    @Test
    public void reorderIsAnsweredWithTheRunInOrder() throws Exception {
        open(500, 0);
        roundsOf(1, 2);
        click(R.id.enter);
        assertEquals("Write the following letters in the correct order.", text(R.id.question));
        // The answer must be the shown letters sorted, and it must form a run. The reversed run
        // serves as the wrong answer.
        assertEquals(sorted(text(R.id.word)), activity.answer);
        assertTrue(isRun(activity.answer));
        answerWrongThenRight(new StringBuilder(activity.answer).reverse().toString(), activity.answer);
    }

    @Test
    public void rightAnswerIsSavedAndPaysTheBankedSeconds() throws Exception {
        open(500, 0);
        roundsOf(1, 2);
        click(R.id.enter);
        idle(2000);
        type(activity.answer);
        click(R.id.enter);
        Dialog praise = ShadowDialog.getLatestDialog();
        // A right answer is saved to the letter-order store as 1. The clock then goes from 498 to
        // 503 once the praise closes.
        assertEquals(1, new ScoreLetterOrder(activity).scoreLetterOrderRead());
        assertEquals("NEW", text(R.id.enter));
        assertEquals("498", text(R.id.timer));
        assertBankedSecondsPaidAfterThePraise(praise);
    }

    @Test
    public void quickRightAnswersPayTheirBankedSecondsOnceAndIntoARunningClock() throws Exception {
        open(500, 0);
        roundsOf(1, 2);
        assertTwoQuickRightAnswersPayTenSeconds(() -> activity.answer);
        // The screen is opened again at 500 seconds with score 0 before the second scenario, and
        // the round kind is pinned again.
        open(500, 0);
        roundsOf(1, 2);
        assertClockOfTheNextQuestionKeepsTheBankedSeconds(() -> activity.answer);
    }

    @Test
    public void continueAsksANewQuestion() throws Exception {
        open(500, 0);
        roundsOf(1, 0);
        click(R.id.enter);
        // Enter with nothing typed gives the wrong dialog.
        click(R.id.enter);
        Dialog wrong = ShadowDialog.getLatestDialog();
        wrong.findViewById(R.id.Continue).performClick();
        // The next question is drawn after Continue, during the idle, so this draw makes it a
        // reorder round.
        roundsOf(1, 2);
        idle(300);
        assertFalse(wrong.isShowing());
        assertEquals("Write the following letters in the correct order.", text(R.id.question));
        assertEquals("ENTER", text(R.id.enter));
        idle(2000);
        assertEquals("498", text(R.id.timer));
    }

    @Test
    public void timeUpThenNewAtZeroRestarts() throws Exception {
        // Two saved seconds and a score of 3 run out. The restart at 500 then begins the score
        // from 0.
        open(2, 3);
        runOutThenPressNewAtZero();
        roundsOf(1, 2);
        click(R.id.enter);
        idle(1000);
        assertEquals("499", text(R.id.timer));
        type(activity.answer);
        click(R.id.enter);
        assertEquals("1", text(R.id.score));
    }
}
