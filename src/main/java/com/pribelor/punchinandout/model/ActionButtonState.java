/*
 * Three states the presenter assigns to the punch and lunch buttons.
 */
package com.pribelor.punchinandout.model;

public enum ActionButtonState {
  ACTIVE,
  INACTIVE,
  DISABLED
}
