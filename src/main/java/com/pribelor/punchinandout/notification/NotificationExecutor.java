/*
 * Schedules and cancels reminder notifications for punch and lunch events. manageNotification
 * chooses notify or cancel for each event. notify asks the time calculator for a trigger time from
 * the stored day and sets an alarm whose broadcast carries the built notification to Notificator.
 * cancel removes both the pending alarm and any notification already shown. Both punch events
 * share one request code and both lunch events another, so an in event's alarm and the matching
 * out event's cancel address the same PendingIntent. The alarm and notification managers are
 * fetched lazily and cached.
 */
package com.pribelor.punchinandout.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;

import com.pribelor.punchinandout.model.OneDay;
import com.pribelor.punchinandout.time.TimeCalculator;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.Prefs;

public class NotificationExecutor {
  private final NotificationFactory notificationFactory;
  private final Context context;
  private final Prefs prefs;
  private final TimeCalculator timeCalculator;
  private final TimeFormatter timeFormatter;
  private AlarmManager alarmManager;
  private NotificationManagerCompat notificationManager;

  private static final int PUNCH_IN_NOTIFICATION_REQUEST_CODE = 7987;
  private static final int LUNCH_IN_NOTIFICATION_REQUEST_CODE = 8779;

  public NotificationExecutor(@NonNull Context context,
                              @NonNull Prefs prefs,
                              @NonNull NotificationFactory notificationFactory,
                              @NonNull TimeCalculator timeCalculator,
                              @NonNull TimeFormatter timeFormatter) {

    this.context = context;
    this.prefs = prefs;
    this.notificationFactory = notificationFactory;
    this.timeCalculator = timeCalculator;
    this.timeFormatter = timeFormatter;
  }

  /**
   * LUNCH_OUT clears the lunch reminder, then cancels and re-notifies the punch reminder so the
   * calculator recomputes its trigger time.
   */
  public void manageNotification(NotificationEventType eventType) {
    switch (eventType) {
      case PUNCH_IN:
        notify(eventType);
        break;
      case PUNCH_OUT:
        cancel(eventType);
        break;
      case LUNCH_IN:
        notify(eventType);
        break;
      case LUNCH_OUT:
        cancel(eventType);
        cancel(NotificationEventType.PUNCH_OUT);
        notify(NotificationEventType.PUNCH_IN);
        break;
    }
  }

  /**
   * Cancelling LUNCH_OUT and PUNCH_OUT also removes the LUNCH_IN and PUNCH_IN alarms, because each
   * pair resolves to the same request code and intent.
   */
  public void cancelAll() {
    cancel(NotificationEventType.LUNCH_OUT);
    cancel(NotificationEventType.PUNCH_OUT);
  }

  private AlarmManager alarmManager() {
    if(alarmManager == null) {
      alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
    return alarmManager;
  }

  private NotificationManagerCompat notificationManager() {
    if(notificationManager == null) {
      notificationManager = NotificationManagerCompat.from(context);
    }
    return notificationManager;
  }

  /**
   * Android matches PendingIntents by request code and intent target, not by extras, so an intent
   * rebuilt here finds the earlier alarm to cancel. FLAG_UPDATE_CURRENT puts the newest
   * notification into the extras when rescheduling.
   */
  private PendingIntent notificationPendingIntent(Notification notification, int notificationId) {
    Intent notificationIntent = new Intent(context, Notificator.class);
    notificationIntent.putExtra(Notificator.EXTRA_NOTIFICATION_ID, notificationId);
    notificationIntent.putExtra(Notificator.EXTRA_NOTIFICATION, notification);

    return PendingIntent.getBroadcast(context,
            notificationId,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private void notify(NotificationEventType eventType) {
    // Nothing is scheduled while notifications are disabled in prefs. cancel has no such check, so
    // reminders set earlier can still be removed.
    if(prefs.notificationEnabled()) {
      // A result of OneDay.UNSET means there is nothing to schedule, and the alarm is skipped.
      long futureInMillis = timeCalculator.calculateNotificationTime(prefs.currentDay(), eventType);

      if(futureInMillis != OneDay.UNSET) {
        Notification notification = notificationForType(eventType);
        int id = requestCodeForType(eventType);
        // set replaces any alarm that has an equal PendingIntent, so calling notify twice for the
        // same pair leaves one alarm.
        alarmManager().set(AlarmManager.RTC_WAKEUP, futureInMillis, notificationPendingIntent(notification, id));
      }
    }
  }

  private void cancel(NotificationEventType eventType) {
    int id = requestCodeForType(eventType);
    // The notification is rebuilt only to form a matching intent; its contents do not affect which
    // alarm is cancelled.
    alarmManager().cancel(notificationPendingIntent(notificationForType(eventType), id));
    notificationManager().cancel(id);
  }

  /**
   * Example: LUNCH_OUT yields 8779, the same as LUNCH_IN, while PUNCH_IN and PUNCH_OUT fall to the
   * default of 7987.
   */
  private int requestCodeForType(NotificationEventType eventType) {
    int id;
    switch (eventType) {
      case LUNCH_IN:
        id = LUNCH_IN_NOTIFICATION_REQUEST_CODE;
        break;
      case LUNCH_OUT:
        id = LUNCH_IN_NOTIFICATION_REQUEST_CODE;
        break;
      default:
        id = PUNCH_IN_NOTIFICATION_REQUEST_CODE;
    }

    return id;
  }

  /**
   * Both lunch events give the lunch-out notification and both punch events give the punch-out
   * one, so the reminder scheduled after an in event offers the matching out action.
   */
  @NonNull
  private Notification notificationForType(NotificationEventType eventType) {
    Notification notification;
    switch (eventType) {
      case LUNCH_IN:
        notification = notificationFactory.lunchOutNotification();
        break;
      case LUNCH_OUT:
        notification = notificationFactory.lunchOutNotification();
        break;
      default:
        notification = notificationFactory.punchOutNotification();
    }
    return notification;
  }
}
