/*
 * Stores one integer as text in the app-private file time_file.txt and reads it back through the
 * application context. Each write overwrites the file.
 */
package com.gmail.pet001kambala.alphabetpro;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class time {
    //time передаем и вызываем контекст
    Context timeContext;
    public time(Context context) {timeContext = context;}

    /**
     * Keeps the last value parsed by timeRead. It starts at 0, and a later failed read leaves it
     * unchanged, so timeRead then returns the previous value instead of 0.
     */
    private int time;

    public void timeWrite (int time_input_value) {
        try{
            String time_input_value_string = String.valueOf(time_input_value);
            // The same name is written out again in timeRead, so changing one without the other
            // stops reads from seeing writes.
            FileOutputStream fos = timeContext.getApplicationContext().openFileOutput("time_file.txt", Context.MODE_PRIVATE);
            fos.write(time_input_value_string.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int timeRead () {
        try {
            FileInputStream fis = timeContext.getApplicationContext().openFileInput("time_file.txt");
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String inputData = br.readLine();
            br.close();
            if (inputData!=null) {
                time = Integer.valueOf(inputData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
