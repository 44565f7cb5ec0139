/*
 * Contract between the main screen and its logic. It has actions that record punch and lunch
 * times, and queries that return the formatted times, elapsed durations, button states, label and
 * colour resource ids the screen shows.
 */
package com.pribelor.punchinandout.presenters;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.pribelor.punchinandout.model.ActionButtonState;

public interface ITimeLogicPresenter {
  String title();

  void punched();
  void lunched();
  void reset();

  String punchInTime();
  String punchOutTime();
  String elapsedPunchTime();
  ActionButtonState punchButtonState();
  @StringRes int punchButtonText();
  @ColorRes int punchButtonColor();

  String lunchInTime();
  String lunchOutTime();
  String elapsedLunchTime();
  ActionButtonState lunchButtonState();
  @StringRes int lunchButtonText();
  @ColorRes int lunchButtonColor();

  boolean punchOutTimeEstimated();
  boolean lunchOutTimeEstimated();

  @ColorRes int punchOutTimeColor();
  @ColorRes int lunchOutTimeColor();
}
