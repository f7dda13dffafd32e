/*
 * Plays the alphabet screen under Robolectric through ScreenTest's helpers. Each test launches the
 * app's launcher activity, sometimes after writing saved seconds and a saved score. It then taps
 * buttons, types letter keys and advances the main looper's clock, and checks the screen text, the
 * stored values and the latest dialog. The QUESTION pattern lets a test work out the right letter
 * from the question on screen without knowing the random draw. A test that needs a fixed draw
 * replaces the activity's rand field before pressing NEW.
 */
package com.gmail.pet001kambala.alphabetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The class inherits the activity field that every ScreenTest helper reads, so open must run
 * before any helper is called.
 */
@RunWith(RobolectricTestRunner.class)
public class AlphabetActivityTest extends ScreenTest<AlphabetActivity> {
    /**
     * The pattern has to match the whole question. Group 1 is the direction and group 2 the letter
     * that rightAnswer shifts by one.
     */
    private static final Pattern QUESTION =
            Pattern.compile("Which letter comes (before|after) letter '([A-Z])' in the alphabet\\?");

    /**
     * The controller is kept so that openWithSaved can take the first launch through pause, stop
     * and destroy before launching again.
     */
    private ActivityController<AlphabetActivity> controller;

    private void open() throws Exception {
        controller = Start.launch();
        activity = controller.get();
    }

    /** Opens the screen once, so that the saved values below are read on the next start. */
    private void openWithSaved(int seconds, int score) throws Exception {
        open();
        // The values are written only after the first screen is destroyed, so none of that
        // screen's lifecycle steps run after the writes, and the second launch reads them at its
        // start.
        controller.pause().stop().destroy();
        new time(activity).timeWrite(seconds);
        new ScoreAlpha(activity).scoreWrite(score);
        open();
    }

    /** Reads the question on screen and gives its answer. */
    private String rightAnswer() {
        Matcher question = QUESTION.matcher(text(R.id.question));
        assertTrue(text(R.id.question), question.matches());
        // For "before" and 'M', the char code drops by one and gives "L". For "after" and 'M', it
        // gives "N". The assertTrue above carries the question text as its message, so a mismatch
        // shows what was on screen.
        return String.valueOf((char) (question.group(2).charAt(0) + (question.group(1).equals("before") ? -1 : 1)));
    }

    /**
     * On a first start the timer shows 500 and the time store also holds 500. Both score files
     * exist, and the letter-order score reads 0.
     */
    @Test
    public void firstStartShowsNewAndStores500SecondsAndZeroScores() throws Exception {
        open();
        assertEquals("NEW", text(R.id.enter));
        assertEquals("Press New To Start!", hint());
        assertEquals("Hint : ", text(R.id.ansButton));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.question).getVisibility());
        assertEquals("500", text(R.id.timer));
        assertEquals(500, new time(activity).timeRead());
        assertTrue(activity.getFileStreamPath("main_score.txt").exists());
        assertTrue(activity.getFileStreamPath("letter_order_score.txt").exists());
        assertEquals(0, new ScoreLetterOrder(activity).scoreLetterOrderRead());
    }

    @Test
    public void laterStartRestoresSavedTimeAndScore() throws Exception {
        openWithSaved(42, 7);
        assertEquals("42", text(R.id.timer));
        assertEquals("7", text(R.id.score));
    }

    /**
     * The clock starts at 13 seconds. After 1 idled second it reads 12 and the life icon has no
     * animation. After 3 more seconds the timer and the store both read 9, and an animation is
     * set.
     */
    @Test
    public void newAsksBeforeOrAfterAndRunsTheClock() throws Exception {
        openWithSaved(13, 0);
        click(R.id.enter);
        assertEquals("ENTER", text(R.id.enter));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.question).getVisibility());
        assertTrue(QUESTION.matcher(text(R.id.question)).matches());
        idle(1000);
        assertNull(activity.findViewById(R.id.life).getAnimation());
        idle(3000);
        assertEquals("9", text(R.id.timer));
        assertEquals(9, new time(activity).timeRead());
        assertNotNull("the life icon blinks in the last 10 seconds", activity.findViewById(R.id.life).getAnimation());
    }

    /**
     * Letters typed before NEW are ignored. After NEW they append. The third delete runs on an
     * empty answer and leaves it empty.
     */
    @Test
    public void lettersAppendOnlyUnderAQuestionAndDelDropsTheLast() throws Exception {
        open();
        type("Q");
        assertEquals("", text(R.id.answer));
        click(R.id.enter);
        type("BC");
        assertEquals("BC", text(R.id.answer));
        click(R.id.delete);
        assertEquals("B", text(R.id.answer));
        click(R.id.delete);
        click(R.id.delete);
        assertEquals("", text(R.id.answer));
    }

    /**
     * Two idled seconds take the clock from 500 to 498 before the answer. The shared helper then
     * checks that the praise closes and the timer reaches 503.
     */
    @Test
    public void rightLetterScoresAndPaysTheBankedSeconds() throws Exception {
        open();
        click(R.id.enter);
        idle(2000);
        type(rightAnswer());
        click(R.id.enter);
        Dialog praise = ShadowDialog.getLatestDialog();
        assertTrue(praise.isShowing());
        // activity.correct holds the praise lines, and the dialog must show one of them.
        assertTrue(Arrays.asList(activity.correct).contains(dialogText(R.id.correct)));
        assertEquals("1", text(R.id.score));
        assertEquals(1, new ScoreAlpha(activity).scoreRead());
        assertEquals("NEW", text(R.id.enter));
        assertEquals("498", text(R.id.timer));
        assertBankedSecondsPaidAfterThePraise(praise);
    }

    @Test
    public void quickRightAnswersPayTheirBankedSecondsOnceAndIntoARunningClock() throws Exception {
        open();
        assertTwoQuickRightAnswersPayTenSeconds(this::rightAnswer);
        // A fresh screen at 500 seconds with score 0 is needed, because the first scenario leaves
        // the clock at another value.
        openWithSaved(500, 0);
        assertClockOfTheNextQuestionKeepsTheBankedSeconds(this::rightAnswer);
    }

    @Test
    public void wrongLetterThenContinueAsksAgainAndTryAgainResumes() throws Exception {
        open();
        click(R.id.enter);
        String right = rightAnswer();
        // "A" is surely wrong unless the right answer is "A" itself, in which case "B" is typed.
        type(right.equals("A") ? "B" : "A");
        click(R.id.enter);
        assertTrue(Arrays.asList(activity.wrong).contains(dialogText(R.id.wrong)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tryAgain).performClick();
        // Try Again does not reset the clock. Two seconds from the NEW press take it from 500 to
        // 498, and the question stays the same.
        idle(2000);
        assertEquals("498", text(R.id.timer));
        assertEquals(right, rightAnswer());
        assertEquals("ENTER", text(R.id.enter));

        click(R.id.enter);
        Dialog wrong = ShadowDialog.getLatestDialog();
        wrong.findViewById(R.id.Continue).performClick();
        // After Continue, the dialog is gone within 300 ms, the answer is emptied and a new
        // question is shown. The clock keeps running from 498 and reads 496 two seconds later.
        idle(300);
        assertFalse(wrong.isShowing());
        assertEquals("", text(R.id.answer));
        assertTrue(QUESTION.matcher(text(R.id.question)).matches());
        assertEquals("ENTER", text(R.id.enter));
        idle(2000);
        assertEquals("496", text(R.id.timer));
    }

    @Test
    public void answerMustBeOneLetter() throws Exception {
        open();
        click(R.id.enter);
        type(rightAnswer() + "A");
        click(R.id.enter);
        assertEquals("Answer must be one letter long!", dialogText(R.id.wrong));
    }

    @Test
    public void answersAtBothEndsOfTheAlphabet() throws Exception {
        open();
        // With this draw, 1 for every two-way pick and 0 for the rest, the screen asks "before B",
        // so the lowest answer is A.
        activity.rand = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound == 2 ? 1 : 0;
            }
        };
        click(R.id.enter);
        assertEquals("Which letter comes before letter 'B' in the alphabet?", text(R.id.question));
        type("A");
        click(R.id.enter);
        assertEquals("1", text(R.id.score));

        // This draw gives 0 for two-way picks and the top of every other range, so the screen asks
        // "after Y" and the highest answer is Z.
        activity.rand = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound == 2 ? 0 : bound - 1;
            }
        };
        click(R.id.enter);
        assertEquals("Which letter comes after letter 'Y' in the alphabet?", text(R.id.question));
        type("Z");
        click(R.id.enter);
        assertEquals("2", text(R.id.score));
    }

    /**
     * Two saved seconds run out. After NEW at 0, one idled second reads 499. The score starts
     * again from 0, so a right answer makes it 1 even though 3 was saved.
     */
    @Test
    public void timeUpThenNewAtZeroRestartsWith500SecondsAndScoreZero() throws Exception {
        openWithSaved(2, 3);
        runOutThenPressNewAtZero();
        click(R.id.enter);
        assertEquals("ENTER", text(R.id.enter));
        idle(1000);
        assertEquals("499", text(R.id.timer));
        idle(1000);
        type(rightAnswer());
        click(R.id.enter);
        assertEquals("1", text(R.id.score));
    }

    /**
     * correctDialog is called directly, first with the clock at 0 and then at 500. In both cases,
     * 4 s later timeVal is unchanged and lifeTopUp still holds its 5.
     */
    @Test
    public void noBonusAtZeroOrRightAfterTheRestart() throws Exception {
        open();
        for (int seconds : new int[] {0, 500}) {
            activity.timeVal = seconds;
            activity.lifeTopUp = 5;
            activity.correctDialog("Great!");
            idle(4000);
            assertEquals(seconds, activity.timeVal);
            assertEquals(5, activity.lifeTopUp);
        }
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        open();
        activity.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to quit?", shadowOf(quit).getMessage().toString());
        // The negative button keeps the screen. The positive one finishes it once the looper has
        // run its posted tasks.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void letterOrderTextOpensTheLetterOrderScreenAndTheTimeComesBack() throws Exception {
        open();
        click(R.id.letterOrder);
        // Robolectric only records the started intent, so the letter-order screen is built from
        // that intent by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LetterOrderActivity.class.getName(), next.getComponent().getClassName());
        // The alphabet screen is paused and stopped as it would be when another screen covers it.
        controller.pause().stop();

        LetterOrderActivity letterOrder = Robolectric.buildActivity(LetterOrderActivity.class, next).setup().get();
        assertEquals("500", ((TextView) letterOrder.findViewById(R.id.timer)).getText().toString());
        letterOrder.findViewById(R.id.enter).performClick();
        idle(3000);
        letterOrder.finish();

        // Three seconds on the letter-order clock, counted from 500, are seen here after the
        // restart, so both screens share the stored time.
        controller.restart().resume();
        assertEquals("497", text(R.id.timer));
    }
}
