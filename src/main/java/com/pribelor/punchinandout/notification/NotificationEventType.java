/*
 * The four clock events that drive reminders and notification actions.
 */
package com.pribelor.punchinandout.notification;

public enum NotificationEventType {
  PUNCH_IN,
  PUNCH_OUT,
  LUNCH_IN,
  LUNCH_OUT
}
