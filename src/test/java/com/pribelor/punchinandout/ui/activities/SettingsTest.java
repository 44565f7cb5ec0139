/*
 * Checks that the settings screen, opened from the main screen's menu, changes what the main
 * screen does. The settings activity is built from the intent the menu started, and the day
 * length, the minimum lunch and the reminder switch are edited there. The main screen is then
 * brought back, and the punch-in estimate and the alarm list must reflect the new values. A second
 * test checks the fallback when the stored text does not parse as a number: Prefs then returns the
 * defaults of 8 h and 30 min.
 */
package com.pribelor.punchinandout.ui.activities;

import static com.pribelor.punchinandout.ui.activities.MainScreenTest.HOUR;
import static com.pribelor.punchinandout.ui.activities.MainScreenTest.MINUTE;
import static com.pribelor.punchinandout.ui.activities.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;

import com.pribelor.punchinandout.R;
import com.pribelor.punchinandout.StartApp;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Prefs prefs = new Prefs(app, app.getSharedPreferences("PunchInAndOutPrefs", Context.MODE_PRIVATE));

    @Test
    public void settingsFromTheMenuDriveTheEstimateAndTheReminders() throws Exception {
        ActivityController<? extends MainActivity> main = StartApp.launch();
        shadowOf(main.get()).clickMenuItem(R.id.menu_settings);
        // Clicking the menu item only records the started intent; the test builds the settings
        // activity from that intent itself.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // Pauses and stops the main screen the way it would be when covered by the settings
        // screen.
        main.pause().stop();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        EditTextPreference dayLength = (EditTextPreference) settings.findPreference("PIAO_setting_day_length");
        // The day length is stored as text, and the default reads as "8".
        assertEquals("8", dayLength.getText());
        dayLength.setText("7");
        ((EditTextPreference) settings.findPreference("PIAO_setting_min_lunch_time")).setText("45");
        ((CheckBoxPreference) settings.findPreference("PIAO_setting_notification_enabled")).setChecked(false);
        settings.finish();

        // Bringing the main screen back to the front lets it read the edited settings before the
        // punch-in.
        main.restart().start().resume();
        tap(main.get().buttonPunch);
        // With a 7 h day and a 45 min minimum lunch, the estimate is punchIn + 7 h 45 min.
        assertEquals(new TimeFormatter().toTimeString(prefs.currentDay().punchIn + 7 * HOUR + 45 * MINUTE),
                main.get().textPunchOutTime.getText().toString());
        // With reminders switched off, punching in schedules no alarm.
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void textThatIsNoNumberFallsBackToTheDefault() {
        // "7h" does not parse as a number and "" is empty, so both settings fall back to their
        // defaults, 8 and 30.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("PIAO_setting_day_length", "7h")
                .putString("PIAO_setting_min_lunch_time", "")
                .apply();
        assertEquals(8, prefs.dayLength());
        assertEquals(30, prefs.minLunchTime());
    }
}
