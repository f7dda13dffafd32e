package com.gmail.pet001kambala.alphabetpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: opens the app in Robolectric as a launcher does, through the launch intent that the
 * package manager gives for the manifest's package, and prints its first screen.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts, shows and resumes the launcher activity of the app. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        System.out.println("Opened " + activity.getClass().getSimpleName() + ":");
        System.out.println("  button: " + text(activity, R.id.enter));
        System.out.println("  " + text(activity, R.id.ansButton) + ((TextView) activity.findViewById(R.id.answer)).getHint());
        System.out.println("  time: " + text(activity, R.id.timer) + "  score: " + text(activity, R.id.score));
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
