/*
 * Starts the app inside Robolectric through the launcher intent that the manifest declares and
 * prints what the main screen shows: times, estimates, button labels and states, and the version
 * line. launch() is shared with the other tests, so each of them opens the screen by the same path
 * a user takes. main() runs the start test through JUnitCore, prints each failure's stack trace
 * and exits with 0 on success or 1 on failure.
 */
package com.pribelor.punchinandout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pribelor.punchinandout.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): runs the app in its host, Robolectric, as a launcher starts it, and prints
 * what the main screen shows. Tests launch the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The manifest's launcher entry, started and shown; the host has already created the
     * manifest's Application.
     */
    public static ActivityController<? extends MainActivity> launch() throws ClassNotFoundException {
        // The package manager's launcher intent names the activity class, so the tests follow the
        // manifest rather than a hard-coded class.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher entry is not a MainActivity, so the
        // return type holds.
        Class<? extends MainActivity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        // setup() runs create, start, post-create, resume and post-resume; visible() then attaches
        // the window so views can be measured and clicked.
        return Robolectric.buildActivity(launcher, intent).setup().visible();
    }

    @Test
    public void start() throws ClassNotFoundException {
        MainActivity screen = launch().get();
        System.out.println("Title: " + screen.getTitle());
        System.out.println("Work:  in " + text(screen, R.id.textPunchInTime)
                + " | out " + text(screen, R.id.textPunchOutTime) + shown(screen, R.id.textPunchEstimated)
                + " | worked " + text(screen, R.id.textPunchElapsedTime));
        System.out.println("Lunch: in " + text(screen, R.id.textLunchInTime)
                + " | out " + text(screen, R.id.textLunchOutTime) + shown(screen, R.id.textLunchEstimated)
                + " | taken " + text(screen, R.id.textLunchElapsedTime));
        System.out.println("Buttons: [" + button(screen, R.id.buttonPunch) + "] [" + button(screen, R.id.buttonLunch) + "]");
        System.out.println(text(screen, R.id.textVersion));
    }

    private static CharSequence text(MainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText();
    }

    private static String shown(MainActivity screen, int id) {
        // Adds the estimate in parentheses only when its view is VISIBLE. An estimate view that is
        // gone or invisible adds nothing to the line.
        return screen.findViewById(id).getVisibility() == View.VISIBLE ? " (" + text(screen, id) + ")" : "";
    }

    private static String button(MainActivity screen, int id) {
        return text(screen, id) + (screen.findViewById(id).isEnabled() ? ", enabled" : ", disabled");
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code reflects the test result, so a script can run this class directly and
        // check the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
