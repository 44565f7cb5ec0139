/*
 * Drives the main screen. It records punch and lunch events through the repository, keeps a cached
 * copy of the current day, and derives the displayed values from that copy. Each action stores the
 * current time, updates reminders through NotificationExecutor, then reloads the day, so later
 * getters see the stored state. isPunched and isLunched mark an open punch or lunch and are
 * recomputed on every reload. Injection runs first in the constructor because the reload needs the
 * repository.
 */
package com.pribelor.punchinandout.presenters;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.pribelor.punchinandout.R;
import com.pribelor.punchinandout.di.ComponentFactory;
import com.pribelor.punchinandout.model.ActionButtonState;
import com.pribelor.punchinandout.model.OneDay;
import com.pribelor.punchinandout.notification.NotificationEventType;
import com.pribelor.punchinandout.notification.NotificationExecutor;
import com.pribelor.punchinandout.repositories.IOneDayRepo;
import com.pribelor.punchinandout.time.TimeCalculator;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.NowProvider;

import javax.inject.Inject;

public class TimeLogicPresenter implements ITimeLogicPresenter {

  private OneDay currentDay;
  private boolean isPunched = false;
  private boolean isLunched = false;
  /**
   * These are set as a side effect of punchOutTime and lunchOutTime, so read them only after those
   * calls during a refresh.
   */
  private boolean punchOutTimeEstimated = false;
  private boolean lunchOutTimeEstimated = false;

  private final Context context;
  @Inject TimeFormatter timeFormatter;
  @Inject TimeCalculator timeCalculator;
  @Inject NowProvider nowProvider;
  @Inject IOneDayRepo repo;
  @Inject NotificationExecutor notificationExecutor;

  public TimeLogicPresenter(Context context) {
    // This must come before resetCurrentDay, which reads the injected repo; swapping the two would
    // hit a null field.
    ComponentFactory.component().inject(this);
    this.context = context;
    resetCurrentDay();
  }

  @Override
  public String title() {
    return timeFormatter.toDateString(nowProvider.nowDate());
  }

  @Override
  public void punched() {
    // The toggle decides between in and out. Example: punched in but not out gives isPunched true;
    // this call flips it to false and records the punch-out. resetCurrentDay then recomputes the
    // flag from the stored day.
    isPunched = !isPunched;
    long now = nowProvider.nowInMillis();

    if(isPunched) {
      repo.punchIn(now);
      manageNotification(NotificationEventType.PUNCH_IN);
    } else {
      repo.punchOut(now);
      manageNotification(NotificationEventType.PUNCH_OUT);
    }

    resetCurrentDay();
  }

  @Override
  public void lunched() {
    isLunched = !isLunched;
    long now = nowProvider.nowInMillis();

    if(isLunched) {
      repo.lunchIn(now);
      manageNotification(NotificationEventType.LUNCH_IN);
    } else {
      repo.lunchOut(now);
      manageNotification(NotificationEventType.LUNCH_OUT);
    }
    resetCurrentDay();
  }

  @Override
  public void reset() {
    // Clears the stored day and reloads the now-empty day, so both flags turn false, then cancels
    // every pending reminder.
    repo.clearCurrent();
    resetCurrentDay();
    notificationExecutor.cancelAll();
  }

  @Override
  public String punchInTime() {
    return formatOrEmpty(currentDay.punchIn);
  }

  @Override
  public String punchOutTime() {
    // An open punch has no real out time, so the shown time is the calculator's projection and is
    // flagged as estimated.
    punchOutTimeEstimated = currentDay.hasPunchIn() && !currentDay.hasPunchOut();
    return formatOrEmpty(calculatePunchOutTime());
  }

  @Override
  public String elapsedPunchTime() {
    return formatElapsedTime(elapsedTime(currentDay.punchIn, currentDay.punchOut));
  }

  @Override
  public String lunchInTime() {
    return formatOrEmpty(currentDay.lunchIn);
  }

  @Override
  public String lunchOutTime() {
    // Same rule as the punch pair: an open lunch shows a projected out time marked as estimated.
    lunchOutTimeEstimated = currentDay.hasLunchIn() && !currentDay.hasLunchOut();
    return formatOrEmpty(calculateLunchOutTime());
  }

  @Override
  public String elapsedLunchTime() {
    return formatElapsedTime(elapsedTime(currentDay.lunchIn, currentDay.lunchOut));
  }

  @Override
  public ActionButtonState punchButtonState() {
    // Checks run from the latest event to the earliest, so the furthest stage wins. Nothing
    // recorded gives INACTIVE, punched in gives ACTIVE, at lunch gives DISABLED, back from lunch
    // gives ACTIVE, and punched out gives DISABLED.
    ActionButtonState state = ActionButtonState.INACTIVE;

    if(currentDay.hasPunchOut()) state = ActionButtonState.DISABLED;
    else if(currentDay.hasLunchOut()) state = ActionButtonState.ACTIVE;
    else if(currentDay.hasLunchIn()) state = ActionButtonState.DISABLED;
    else if(currentDay.hasPunchIn()) state = ActionButtonState.ACTIVE;

    return state;
  }

  @Override
  public @StringRes int punchButtonText() {
    return isPunched ? R.string.button_punch_out : R.string.button_punch_in;
  }

  @Override
  public @ColorRes int punchButtonColor() {
    return isPunched ? R.color.button_active : R.color.button_inactive;
  }

  @Override
  public ActionButtonState lunchButtonState() {
    ActionButtonState state;

    // DISABLED before punching in and after lunch or the punch ends, INACTIVE while working before
    // lunch, and ACTIVE during lunch.
    if(currentDay.hasPunchOut() || currentDay.hasLunchOut()) state = ActionButtonState.DISABLED;
    else if(currentDay.hasLunchIn()) state = ActionButtonState.ACTIVE;
    else if(currentDay.hasPunchIn()) state = ActionButtonState.INACTIVE;
    else state = ActionButtonState.DISABLED;

    return state;
  }

  @Override
  public @StringRes int lunchButtonText() {
    return isLunched ? R.string.button_lunch_out : R.string.button_lunch_in;
  }

  @Override
  public @ColorRes int lunchButtonColor() {
    return isLunched ? R.color.button_active : R.color.button_inactive;
  }

  @Override
  public boolean punchOutTimeEstimated() {
    return punchOutTimeEstimated;
  }

  @Override
  public boolean lunchOutTimeEstimated() {
    return lunchOutTimeEstimated;
  }

  @Override
  public @ColorRes int punchOutTimeColor() {
    int color;

    // The time keeps the default text colour until the pair is complete; only then does the
    // calculator judge it good or bad.
    if(!currentDay.isOut()) {
      color = android.R.color.primary_text_light;
    } else if(timeCalculator.punchTimeIsGood(currentDay)) {
      color = R.color.time_good;
    } else {
      color = R.color.time_bad;
    }

    return color;
  }

  @Override
  public @ColorRes int lunchOutTimeColor() {
    int color;

    if(!currentDay.finishedLunch()) {
      color = android.R.color.primary_text_light;
    } else if(timeCalculator.lunchTimeIsGood(currentDay)) {
      color = R.color.time_good;
    } else {
      color = R.color.time_bad;
    }

    return color;
  }

  private String getString(@StringRes int stringId) {
    return context.getString(stringId);
  }

  private void resetCurrentDay() {
    currentDay = repo.currentDay();
    // A pair counts as open when its in time is set and its out time is not; the button text and
    // colour follow these flags.
    isPunched = currentDay.hasPunchIn() && !currentDay.hasPunchOut();
    isLunched = currentDay.hasLunchIn() && !currentDay.hasLunchOut();
  }

  private String formatOrEmpty(long value) {
    // UNSET shows as the empty-time label instead of being formatted as a time. Calculated out
    // times that come back UNSET display the same way.
    return (value == OneDay.UNSET) ? getString(R.string.label_empty_time) : timeFormatter.toTimeString(value);
  }

  private String formatElapsedTime(long value) {
    return timeFormatter.millisToElapsedTime(value);
  }

  private long elapsedTime(long referenceTimeIn, long referenceTimeOut) {
    return timeCalculator.elapsedTime(referenceTimeIn, referenceTimeOut);
  }

  private long calculatePunchOutTime() {
    return timeCalculator.calculatePunchOutTime(currentDay);
  }

  private long calculateLunchOutTime() {
    return timeCalculator.calculateLunchOutTime(currentDay);
  }

  private void manageNotification(NotificationEventType eventType) {
    notificationExecutor.manageNotification(eventType);
  }
}
