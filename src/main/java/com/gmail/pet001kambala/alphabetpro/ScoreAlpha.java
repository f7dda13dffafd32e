/*
 * Stores one score as decimal text in the app-private file main_score.txt and reads it back; each
 * write replaces the whole file.
 */
package com.gmail.pet001kambala.alphabetpro;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class ScoreAlpha {
    String main_score = "main_score.txt";
    Context scoreContext;
    public ScoreAlpha(Context context){
        scoreContext = context;

    }
    public void scoreWrite(int score){
        try {
            String str = String.valueOf (score);
            FileOutputStream fos = scoreContext.getApplicationContext ().openFileOutput (main_score, Context.MODE_PRIVATE);
            fos.write (str.getBytes ( ));
            fos.close ( );

        } catch ( Exception e ) {
            e.printStackTrace ( );
        }

    }

    /**
     * Returns the first line parsed as an integer, or 0 when the file is missing, empty or not a
     * number, because those failures are caught.
     */
    public int scoreRead(){
        int score = 0;
        String current_score;
        try {
            FileInputStream fis = scoreContext.getApplicationContext ().openFileInput (main_score);
            InputStreamReader isr = new InputStreamReader (fis);
            BufferedReader bufferedReader = new BufferedReader (isr);
            current_score = bufferedReader.readLine ();
            bufferedReader.close ();
            if ( current_score != null ) {
                score = Integer.valueOf (current_score);

            }
        } catch ( Exception e ) {
            e.printStackTrace ( );
        }
        return score;
    }


}
