/*
 * Builds the two reminder notifications. Each has a tap target that reopens the main screen and
 * one action button that broadcasts the matching out event to NotificationActionExecutor. Both
 * start from generateNotification, which sets text, icon, timestamp, auto-cancel, lights and
 * vibration; the public methods only add the action and build.
 */
package com.pribelor.punchinandout.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;

import com.pribelor.punchinandout.R;
import com.pribelor.punchinandout.ui.activities.MainActivity;

public class NotificationFactory {
  private final Context context;

  public NotificationFactory(@NonNull Context context) {
    this.context = context;
  }

  public Notification punchOutNotification() {
    return generateNotification(R.string.punch_out_notification_title, R.string.punch_out_notification_text)
            .addAction(R.drawable.ic_alarm, context.getString(R.string.button_punch_out), actionIntent(NotificationEventType.PUNCH_OUT))
            .build();
  }

  public Notification lunchOutNotification() {
    return generateNotification(R.string.lunch_out_notification_title, R.string.lunch_out_notification_text)
            .addAction(R.drawable.ic_alarm, context.getString(R.string.button_lunch_out), actionIntent(NotificationEventType.LUNCH_OUT))
            .build();
  }

  /**
   * Request code 0 with flags 0 means both notifications share one content PendingIntent. The
   * intent flags bring an existing MainActivity to the front rather than creating another.
   */
  private NotificationCompat.Builder generateNotification(@StringRes int titleId, @StringRes int textId) {
    Intent notificationIntent = new Intent(context, MainActivity.class);
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

    return new NotificationCompat.Builder(context)
            .setContentTitle(context.getString(titleId))
            .setContentText(context.getString(textId))
            .setSmallIcon(R.drawable.ic_alarm)
            .setContentIntent(intent)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setAutoCancel(true)
            .setLights(0xffff8800, 600, 300)
            .setVibrate(new long[]{100L, 900L, 300L, 700L, 200L, 500L, 100L, 300L});
  }

  private PendingIntent actionIntent(NotificationEventType eventType) {
    Intent actionIntent = new Intent(context, NotificationActionExecutor.class);
    actionIntent.putExtra(NotificationActionExecutor.EXTRA_ACTION, eventType);


    // The ordinal offset gives each action its own PendingIntent: PUNCH_OUT (ordinal 1) gets 21
    // and LUNCH_OUT (ordinal 3) gets 23. Extras are ignored when intents are matched, so a shared
    // code would let FLAG_UPDATE_CURRENT overwrite one action's event with the other's.
    return PendingIntent.getBroadcast(context,
            eventType.ordinal() + 20,
            actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
  }
}
