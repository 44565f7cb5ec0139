/*
 * Handles taps on a reminder notification's action button. It reads the event type from the
 * intent, applies it through a new presenter, then brings the main screen forward. The presenter
 * reloads the stored day when it is built, so punched() and lunched() toggle from the saved state.
 */
package com.pribelor.punchinandout.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribelor.punchinandout.presenters.TimeLogicPresenter;
import com.pribelor.punchinandout.ui.activities.MainActivity;

public class NotificationActionExecutor extends BroadcastReceiver {

  public static final String EXTRA_ACTION = "extra_action";

  @Override
  public void onReceive(Context context, Intent intent) {
    TimeLogicPresenter presenter = new TimeLogicPresenter(context);

    // Intents without the extra are ignored. PUNCH_IN or LUNCH_IN match no case, so they change
    // nothing but still open the screen.
    if(intent.hasExtra(EXTRA_ACTION)) {
      NotificationEventType actionType = (NotificationEventType) intent.getSerializableExtra(EXTRA_ACTION);

      switch (actionType) {
        case PUNCH_OUT:
          presenter.punched();
          break;
        case LUNCH_OUT:
          presenter.lunched();
          break;
      }

      Intent openScreenIntent = new Intent(context, MainActivity.class);
      // NEW_TASK is required when starting an activity from a receiver context. CLEAR_TOP with
      // SINGLE_TOP reuses an existing MainActivity instead of stacking another one.
      openScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      context.startActivity(openScreenIntent);
    }
  }
}
