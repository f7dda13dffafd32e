/*
 * Tests the three file-backed stores, ScoreAlpha, ScoreLetterOrder and time, on the Robolectric
 * application context. A second write replaces the first, and a missing file reads as 0. A file
 * holding non-numeric text reads as 0 for both scores, but time gives back the value it read last.
 */
package com.gmail.pet001kambala.alphabetpro;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedValuesTest {
    /**
     * Robolectric gives each test its own application files, so the second test begins with no
     * stored files.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aWriteReplacesTheValueAndAReadGivesItBack() {
        ScoreAlpha scoreAlpha = new ScoreAlpha(context);
        ScoreLetterOrder scoreLetterOrder = new ScoreLetterOrder(context);
        time time = new time(context);
        scoreAlpha.scoreWrite(12);
        scoreAlpha.scoreWrite(3);
        scoreLetterOrder.scoreLetterOrderWrite(14);
        scoreLetterOrder.scoreLetterOrderWrite(5);
        time.timeWrite(480);
        time.timeWrite(7);
        assertEquals(3, scoreAlpha.scoreRead());
        assertEquals(5, scoreLetterOrder.scoreLetterOrderRead());
        assertEquals(7, time.timeRead());
    }

    @Test
    public void missingOrNonNumericFilesReadAsZeroOrTheLastTimeRead() throws Exception {
        time time = new time(context);
        assertEquals(0, new ScoreAlpha(context).scoreRead());
        assertEquals(0, new ScoreLetterOrder(context).scoreLetterOrderRead());
        assertEquals(0, time.timeRead());

        // The same time object reads 9 first. After its file is overwritten with "ten", it still
        // reports 9.
        time.timeWrite(9);
        assertEquals(9, time.timeRead());
        for (String file : new String[] {"main_score.txt", "letter_order_score.txt", "time_file.txt"}) {
            // MODE_PRIVATE replaces the file's contents rather than appending to them.
            try (FileOutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE)) {
                out.write("ten".getBytes());
            }
        }
        assertEquals(0, new ScoreAlpha(context).scoreRead());
        assertEquals(0, new ScoreLetterOrder(context).scoreLetterOrderRead());
        assertEquals(9, time.timeRead());
    }
}
