package com.gmail.pet001kambala.alphabetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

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
