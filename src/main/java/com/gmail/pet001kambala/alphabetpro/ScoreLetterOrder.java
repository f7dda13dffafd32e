/*
 * Saves one integer score as decimal text in an app-private file and reads it back through the
 * application context. scoreLetterOrderWrite replaces the whole file on each call, since
 * MODE_PRIVATE does not append. scoreLetterOrderRead parses only the first line and returns 0 when
 * the file is missing, empty or not a number.
 */
package com.gmail.pet001kambala.alphabetpro;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class ScoreLetterOrder {
    //Передаем и вызываем контекст

    Context scoreContext;

    public ScoreLetterOrder(Context context) {
        scoreContext = context;
    }

    /**
     * Both methods use this name inside internal storage, so a read only sees what an earlier
     * write stored under it.
     */
    String main_letter_order_score = "letter_order_score.txt";

    public void scoreLetterOrderWrite(int score_input) {
        try {
            String score = String.valueOf(score_input);
            FileOutputStream fos = scoreContext.getApplicationContext().openFileOutput(main_letter_order_score, Context.MODE_PRIVATE);
            fos.write(score.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int scoreLetterOrderRead() {
        int scoreValueLetterOrder = 0;
        try {
            FileInputStream fis = scoreContext.getApplicationContext().openFileInput(main_letter_order_score);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String inputData = br.readLine();
            br.close();
            if (inputData != null) {
                // For example, a line "42" gives 42, while "4x" throws inside the try and the
                // catch leaves the result at 0.
                scoreValueLetterOrder = Integer.valueOf(inputData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scoreValueLetterOrder;
    }
}
