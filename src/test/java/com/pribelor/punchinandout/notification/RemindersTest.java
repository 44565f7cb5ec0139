/*
 * Tests the reminders the main screen schedules by tapping its buttons. It finds each alarm in
 * Robolectric's shadow AlarmManager by its PendingIntent request code, fires it as the system
 * would, idles the main looper, and reads the posted notification from the shadow
 * NotificationManager under the same number. The notification's content intent or action intent is
 * then sent, to check that it opens the app or records the punch or lunch out in Prefs. The tests
 * need this order: tap, then find or fire the alarm, then read the notification, because each step
 * depends on the state the previous one left.
 */
package com.pribelor.punchinandout.notification;

import static com.pribelor.punchinandout.ui.activities.MainScreenTest.HOUR;
import static com.pribelor.punchinandout.ui.activities.MainScreenTest.MINUTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pribelor.punchinandout.R;
import com.pribelor.punchinandout.StartApp;
import com.pribelor.punchinandout.model.OneDay;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.ui.activities.MainActivity;
import com.pribelor.punchinandout.ui.activities.MainScreenTest;
import com.pribelor.punchinandout.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Reminders as the app sets them from the main screen: each alarm is fired as the system would,
 * and the notification it posts is tapped or its action sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Each value is used both as an alarm's PendingIntent request code and as the id the fired
     * alarm posts its notification under.
     */
    private static final int PUNCH = 7987;
    private static final int LUNCH = 8779;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file the app stores the day in. Times the screen records are read
     * back here, and times seeded here are seen by the screen.
     */
    private final Prefs prefs = new Prefs(app, app.getSharedPreferences("PunchInAndOutPrefs", Context.MODE_PRIVATE));
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private MainActivity screen;

    private void tap(int buttonId) {
        MainScreenTest.tap(screen.findViewById(buttonId));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(PendingIntent intent) throws PendingIntent.CanceledException {
        intent.send();
        idle();
    }

    /**
     * Returns null when no alarm carries that request code, which the tests use to check that a
     * reminder was cancelled.
     */
    private ScheduledAlarm alarm(int id) {
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == id) return alarm;
        }
        return null;
    }

    /** Fires the reminder's alarm and returns the notification it posts. */
    private Notification fire(int id) {
        alarms.fireAlarm(alarm(id));
        // The receiver posts the notification from the broadcast, which is only delivered once the
        // main looper runs.
        idle();
        return notifications.getNotification(id);
    }

    @Test
    public void punchInSetsAReminderThatPostsAndOpensTheApp() throws Exception {
        screen = StartApp.launch().get();
        tap(R.id.buttonPunch);

        ScheduledAlarm alarm = alarm(PUNCH);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The default 8 h day plus the 30 min minimum lunch, counted from the stored punch-in
        // time.
        assertEquals(prefs.currentDay().punchIn + 8 * HOUR + 30 * MINUTE, alarm.triggerAtTime);
        assertEquals(Notificator.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        Notification reminder = fire(PUNCH);
        assertEquals("Time to punch out", shadowOf(reminder).getContentTitle());
        assertEquals("Your working day is done.", shadowOf(reminder).getContentText());
        assertEquals(R.drawable.ic_alarm, reminder.getSmallIcon().getResId());

        send(reminder.contentIntent);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void lunchAndTheOutsSetMoveAndCancelTheReminders() throws Exception {
        // Seeds a punch-in three hours back so that the lunch button is enabled when the screen
        // opens.
        prefs.punchIn(System.currentTimeMillis() - 3 * HOUR);
        screen = StartApp.launch().get();
        tap(R.id.buttonLunch);
        OneDay day = prefs.currentDay();
        assertEquals(day.lunchIn + 30 * MINUTE, alarm(LUNCH).triggerAtTime);
        assertEquals("Lunch is over", shadowOf(fire(LUNCH)).getContentTitle());

        // Lunch out ends the lunch reminder and sets the punch one again, from a 45 min lunch.
        prefs.lunchIn(System.currentTimeMillis() - 45 * MINUTE);
        tap(R.id.buttonLunch);
        day = prefs.currentDay();
        assertNull(alarm(LUNCH));
        assertNull(notifications.getNotification(LUNCH));
        // With a 45 min lunch the punch reminder moves to punchIn + 8 h 45 min. The expected value
        // drops the lunch's sub-second part, so a lunch of 2,700,400 ms counts as 2,700,000 ms,
        // matching the time the app schedules.
        assertEquals(day.punchIn + 8 * HOUR + (day.lunchOut - day.lunchIn) / 1000 * 1000, alarm(PUNCH).triggerAtTime);
        // Only the punch reminder remains once lunch is over.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // A posted punch notification must also be removed by the punch out, not just the pending
        // alarm.
        fire(PUNCH);
        tap(R.id.buttonPunch);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void resetCancelsBothReminders() throws Exception {
        screen = StartApp.launch().get();
        tap(R.id.buttonPunch);
        tap(R.id.buttonLunch);
        fire(PUNCH);
        fire(LUNCH);

        shadowOf(screen).clickMenuItem(R.id.menu_reset);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void theReminderActionsEndLunchAndTheDay() throws Exception {
        // Seeds a punch-in nine hours back; the lunch tap then schedules the lunch reminder while
        // the punch reminder set earlier is still pending.
        prefs.punchIn(System.currentTimeMillis() - 9 * HOUR);
        screen = StartApp.launch().get();
        tap(R.id.buttonLunch);

        // The first action on the lunch reminder ends lunch without opening the screen.
        Notification.Action endLunch = fire(LUNCH).actions[0];
        assertEquals("Lunch out", endLunch.title.toString());
        send(endLunch.actionIntent);
        assertTrue(prefs.currentDay().hasLunchOut());

        // The punch reminder has its own first action, which ends the day.
        Notification.Action punchOut = fire(PUNCH).actions[0];
        assertEquals("Punch out", punchOut.title.toString());
        send(punchOut.actionIntent);
        OneDay day = prefs.currentDay();
        assertTrue(day.hasPunchOut());

        // Sending the punch-out action also starts MainActivity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // A fresh launch reads the stored day, so the screen shows the punch-out time that the
        // action recorded, and the estimate is hidden because the day has ended.
        screen = StartApp.launch().get();
        assertEquals(new TimeFormatter().toTimeString(day.punchOut),
                ((TextView) screen.findViewById(R.id.textPunchOutTime)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.textPunchEstimated).getVisibility());
    }
}
