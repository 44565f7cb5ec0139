/*
 * Drives the main screen the way a user does: it is launched through StartApp, its buttons are
 * tapped and its menu items clicked. The tests then check the labels, the enabled states, the
 * estimates and the colours that judge the times. Where a check needs time to have passed, the day
 * is seeded through Prefs over the app's preferences file before launch, so the screen loads it as
 * stored. Expected times are built from the default 8 h day and 30 min minimum lunch, and are
 * formatted with the same TimeFormatter the screen uses so the text compares exactly. The helpers
 * here are also used by the reminder and settings tests.
 */
package com.pribelor.punchinandout.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pribelor.punchinandout.R;
import com.pribelor.punchinandout.StartApp;
import com.pribelor.punchinandout.di.ComponentFactory;
import com.pribelor.punchinandout.model.OneDay;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.Prefs;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen's jobs, run as a user runs them: the app started from its launcher entry, its
 * buttons and menu used. The day is seeded through Prefs where a job needs time to have passed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Milliseconds, so they add straight onto stored timestamps; RemindersTest and SettingsTest
     * import them too.
     */
    public static final long MINUTE = 60_000L;
    public static final long HOUR = 60 * MINUTE;
    /**
     * The text the screen shows for a time not yet recorded.
     */
    private static final String EMPTY = "--:--:--";

    private final Context app = RuntimeEnvironment.getApplication();
    private final Prefs prefs = new Prefs(app, app.getSharedPreferences("PunchInAndOutPrefs", Context.MODE_PRIVATE));
    private final TimeFormatter formatter = new TimeFormatter();

    /** ButterKnife's debouncing drops a second tap until the main looper idles. */
    public static void tap(View button) {
        button.performClick();
        // Runs whatever the click queued on the main looper before the test checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String time(long millis) {
        return formatter.toTimeString(millis);
    }

    private int color(int colorId) {
        return ContextCompat.getColor(app, colorId);
    }

    private static int background(Button button) {
        // getCurrent() returns the drawable chosen for the button's present state, so this reads
        // the colour actually shown. The cast holds only while that drawable is a ColorDrawable.
        return ((ColorDrawable) button.getBackground().getCurrent()).getColor();
    }

    private static void assertText(String expected, TextView view) {
        assertEquals(expected, view.getText().toString());
    }

    @Test
    public void opensOnTodayWithAnEmptyDay() throws Exception {
        MainActivity screen = StartApp.launch().get();

        // The title is today's date as TimeFormatter writes it.
        assertEquals(formatter.toDateString(new Date()), screen.getTitle().toString());
        assertText("Punch in", screen.buttonPunch);
        assertText("Lunch in", screen.buttonLunch);
        for (TextView time : new TextView[]{screen.textPunchInTime, screen.textPunchOutTime,
                screen.textLunchInTime, screen.textLunchOutTime}) {
            assertText(EMPTY, time);
        }
        assertEquals(View.GONE, screen.punchEstimated.getVisibility());
        assertText("Version 1.1", screen.textVersion);
        assertTrue(screen.buttonPunch.isEnabled());
        // Lunch cannot start before the day is punched in.
        assertFalse(screen.buttonLunch.isEnabled());
        assertEquals(color(R.color.button_inactive), background(screen.buttonPunch));
    }

    @Test
    public void punchInEstimatesTheEndOfTheDay() throws Exception {
        MainActivity screen = StartApp.launch().get();
        tap(screen.buttonPunch);

        long in = prefs.currentDay().punchIn;
        assertText(time(in), screen.textPunchInTime);
        // Straight after punch-in the estimate is punchIn + 8 h + 30 min, since the minimum lunch
        // counts before any lunch is taken.
        assertText(time(in + 8 * HOUR + 30 * MINUTE), screen.textPunchOutTime);
        assertEquals(View.VISIBLE, screen.punchEstimated.getVisibility());
        assertText("Punch out", screen.buttonPunch);
        assertEquals(color(R.color.button_active), background(screen.buttonPunch));
        assertTrue(screen.buttonLunch.isEnabled());
    }

    @Test
    public void lunchInEstimatesTheEndOfLunchAndHoldsThePunch() throws Exception {
        // Seeds a punch-in three hours back so the lunch button is enabled when the screen opens.
        prefs.punchIn(System.currentTimeMillis() - 3 * HOUR);
        MainActivity screen = StartApp.launch().get();
        tap(screen.buttonLunch);

        long in = prefs.currentDay().lunchIn;
        assertText(time(in), screen.textLunchInTime);
        assertText(time(in + 30 * MINUTE), screen.textLunchOutTime);
        assertEquals(View.VISIBLE, screen.lunchEstimated.getVisibility());
        assertText("Lunch out", screen.buttonLunch);
        // The punch button stays disabled while lunch is running.
        assertFalse(screen.buttonPunch.isEnabled());
    }

    @Test
    public void lunchOutIsJudgedAndALongLunchMovesThePunchOut() throws Exception {
        long punchIn = System.currentTimeMillis() - 4 * HOUR;
        prefs.punchIn(punchIn);
        // A lunch started 45 minutes ago ends as a good lunch on the tap below, since 45 min is at
        // least the 30 min minimum.
        prefs.lunchIn(System.currentTimeMillis() - 45 * MINUTE);
        MainActivity screen = StartApp.launch().get();
        tap(screen.buttonLunch);

        OneDay day = prefs.currentDay();
        assertText(time(day.lunchOut), screen.textLunchOutTime);
        assertEquals(View.GONE, screen.lunchEstimated.getVisibility());
        assertEquals(color(R.color.time_good), screen.textLunchOutTime.getCurrentTextColor());
        // The punch-out moves by the lunch's length in whole seconds: punchIn + 8 h + 45 min.
        assertText(time(punchIn + 8 * HOUR + (day.lunchOut - day.lunchIn) / 1000 * 1000), screen.textPunchOutTime);
        assertFalse(screen.buttonLunch.isEnabled());
        assertTrue(screen.buttonPunch.isEnabled());

        // A lunch shorter than the minimum is bad, and the minimum still counts for the day.
        prefs.lunchIn(System.currentTimeMillis() - 10 * MINUTE);
        screen = StartApp.launch().get();
        tap(screen.buttonLunch);
        assertEquals(color(R.color.time_bad), screen.textLunchOutTime.getCurrentTextColor());
        // A 10 min lunch still adds the 30 min minimum: punchIn + 8 h 30 min.
        assertText(time(punchIn + 8 * HOUR + 30 * MINUTE), screen.textPunchOutTime);
    }

    @Test
    public void punchOutIsJudgedAndEndsTheDay() throws Exception {
        // Nine hours worked covers the 8 h 30 min that is needed without a lunch, so the punch-out
        // is good.
        prefs.punchIn(System.currentTimeMillis() - 9 * HOUR);
        MainActivity screen = StartApp.launch().get();
        tap(screen.buttonPunch);

        assertText(time(prefs.currentDay().punchOut), screen.textPunchOutTime);
        assertEquals(View.GONE, screen.punchEstimated.getVisibility());
        assertEquals(color(R.color.time_good), screen.textPunchOutTime.getCurrentTextColor());
        assertFalse(screen.buttonPunch.isEnabled());
        // After punch-out both buttons are disabled for the rest of the day.
        assertFalse(screen.buttonLunch.isEnabled());

        // Eight hours with no lunch fall short of the day plus the minimum lunch.
        prefs.punchIn(System.currentTimeMillis() - 8 * HOUR);
        screen = StartApp.launch().get();
        tap(screen.buttonPunch);
        assertEquals(color(R.color.time_bad), screen.textPunchOutTime.getCurrentTextColor());
    }

    @Test
    public void elapsedTimesAdvanceEachSecond() throws Exception {
        prefs.punchIn(System.currentTimeMillis() - 3 * HOUR);
        prefs.lunchIn(System.currentTimeMillis() - 10 * MINUTE);
        ActivityController<? extends MainActivity> controller = StartApp.launch();
        MainActivity screen = controller.get();
        String worked = screen.textPunchElapsedTime.getText().toString();
        String lunch = screen.textLunchElapsedTime.getText().toString();
        // Read right after launch, three hours after the seeded punch-in, the worked time starts
        // at 3:00.
        assertTrue(worked, worked.startsWith("3:00:"));

        // Real time has to pass because the seeded times come from the wall clock; idleFor then
        // runs the refresh that comes due on the paused looper clock.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNotEquals(worked, screen.textPunchElapsedTime.getText().toString());
        assertNotEquals(lunch, screen.textLunchElapsedTime.getText().toString());

        // Left, the screen stops its refresh; back in front, it starts it again.
        controller.pause();
        worked = screen.textPunchElapsedTime.getText().toString();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(worked, screen.textPunchElapsedTime.getText().toString());

        // Resuming restarts the refresh, and the next second changes the text again.
        controller.resume();
        worked = screen.textPunchElapsedTime.getText().toString();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNotEquals(worked, screen.textPunchElapsedTime.getText().toString());
    }

    @Test
    public void theDaySurvivesClosingAndReopening() throws Exception {
        ActivityController<? extends MainActivity> controller = StartApp.launch();
        tap(controller.get().buttonPunch);
        tap(controller.get().buttonLunch);
        String punchIn = controller.get().textPunchInTime.getText().toString();
        String lunchIn = controller.get().textLunchInTime.getText().toString();
        // The activity is destroyed, so the next screen can only learn the day from storage.
        controller.pause().stop().destroy();

        // Rebuilds the component as a new process would through the Application, so nothing held
        // in memory carries the day over.
        ComponentFactory.buildComponent(app);
        MainActivity screen = StartApp.launch().get();
        assertText(punchIn, screen.textPunchInTime);
        assertText(lunchIn, screen.textLunchInTime);
        assertText("Punch out", screen.buttonPunch);
        assertText("Lunch out", screen.buttonLunch);
        // The punch button is disabled while lunch is running, exactly as before closing.
        assertFalse(screen.buttonPunch.isEnabled());
    }

    @Test
    public void resetClearsTheDayButKeepsTheSettings() throws Exception {
        // A day-length setting stored in the default preferences, separate from the file that
        // holds the day.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PIAO_setting_day_length", "7").apply();
        MainActivity screen = StartApp.launch().get();
        tap(screen.buttonPunch);
        tap(screen.buttonLunch);

        shadowOf(screen).clickMenuItem(R.id.menu_reset);
        for (TextView time : new TextView[]{screen.textPunchInTime, screen.textPunchOutTime,
                screen.textLunchInTime, screen.textLunchOutTime}) {
            assertText(EMPTY, time);
        }
        assertText("Punch in", screen.buttonPunch);
        assertText("Lunch in", screen.buttonLunch);
        assertTrue(screen.buttonPunch.isEnabled());
        assertFalse(screen.buttonLunch.isEnabled());
        // Reset clears the day only; the 7 h day length set before it is still read back.
        assertEquals(7, prefs.dayLength());
    }
}
