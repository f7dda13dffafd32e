package com.gmail.pet001kambala.alphabetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowDialog;

/** Plays a game screen as its user does: its buttons clicked, its letter keys typed, its clock run. */
abstract class ScreenTest<A extends Activity> {
    A activity;

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String hint() {
        return ((TextView) activity.findViewById(R.id.answer)).getHint().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void type(String letters) {
        for (char letter : letters.toCharArray()) {
            activity.findViewById(R.id.answer).getRootView().findViewWithTag(String.valueOf(letter)).performClick();
        }
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The praise closes 3 s after a right answer at 498 seconds, and the 5 banked seconds are paid. */
    void assertBankedSecondsPaidAfterThePraise(Dialog praise) {
        idle(4000);
        assertFalse(praise.isShowing());
        assertEquals("503", text(R.id.timer));
        assertEquals(503, new time(activity).timeRead());
    }

    /** A right answer at 498, its praise closed by a tap outside it, and NEW, all before its 5 banked seconds are paid. */
    private void rightAnswerAt498ThenNew(Supplier<String> rightAnswer) {
        click(R.id.enter);
        idle(2000);
        type(rightAnswer.get());
        click(R.id.enter);
        ShadowDialog.getLatestDialog().cancel();
        click(R.id.enter);
    }

    /**
     * After rightAnswerAt498ThenNew, another right answer 2.5 s later banks
     * its seconds while the first payout is still to come, so that one pays both banks and the second pays none.
     */
    void assertTwoQuickRightAnswersPayTenSeconds(Supplier<String> rightAnswer) {
        rightAnswerAt498ThenNew(rightAnswer);
        idle(2500);
        type(rightAnswer.get());
        click(R.id.enter);
        int paidOut = Integer.parseInt(text(R.id.timer)) + 10;
        idle(10000);
        assertEquals(String.valueOf(paidOut), text(R.id.timer));
        assertEquals(paidOut, new time(activity).timeRead());
    }

    /**
     * After rightAnswerAt498ThenNew, a wrong answer and Continue: the
     * next question's clock runs alone and takes in the 5 banked seconds: 498, less 10 s, plus 5.
     */
    void assertClockOfTheNextQuestionKeepsTheBankedSeconds(Supplier<String> rightAnswer) {
        rightAnswerAt498ThenNew(rightAnswer);
        type(rightAnswer.get() + "A");
        click(R.id.enter);
        ShadowDialog.getLatestDialog().findViewById(R.id.Continue).performClick();
        idle(10000);
        assertEquals("ENTER", text(R.id.enter));
        assertEquals("493", text(R.id.timer));
        idle(2000);
        assertEquals("491", text(R.id.timer));
    }

    /** NEW runs the clock out (from 2 seconds); NEW at 0 then starts over. */
    void runOutThenPressNewAtZero() {
        click(R.id.enter);
        idle(3000);
        assertEquals("Sorry, Time Is UP!\nPress NEW", dialogText(R.id.correct));
        assertEquals("0", text(R.id.timer));
        assertEquals(0, new time(activity).timeRead());
        assertEquals("NEW", text(R.id.enter));

        click(R.id.enter);
        assertEquals("Press New Again To Start Over!!", dialogText(R.id.correct));
        idle(3000);
    }
}
