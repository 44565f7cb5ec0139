package com.pribelor.punchinandout.notification;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Receives the reminder alarms that NotificationExecutor sets and posts the notification each one
 * carries, under the id it carries.
 */
public class Notificator extends BroadcastReceiver {

  public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";
  public static final String EXTRA_NOTIFICATION = "extra_notification";

  @Override
  public void onReceive(Context context, Intent intent) {
    Notification notification = intent.getParcelableExtra(EXTRA_NOTIFICATION);
    int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
    NotificationManagerCompat.from(context).notify(id, notification);
  }
}
