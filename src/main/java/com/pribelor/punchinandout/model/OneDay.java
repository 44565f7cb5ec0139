/*
 * Holds one day's four timestamps, each UNSET (-1) until recorded, with checks on which are set.
 * isOut and finishedLunch need both ends of a pair, so a lone out time gives false.
 */
package com.pribelor.punchinandout.model;

public class OneDay {

  public long punchIn = UNSET;
  public long punchOut = UNSET;
  public long lunchIn = UNSET;
  public long lunchOut = UNSET;

  public static final long UNSET = -1L;

  public boolean hasPunchIn() {
    return has(punchIn);
  }

  public boolean hasPunchOut() {
    return has(punchOut);
  }

  public boolean hasLunchIn() {
    return has(lunchIn);
  }

  public boolean hasLunchOut() {
    return has(lunchOut);
  }

  public boolean isOut() {
    return hasPunchIn() && hasPunchOut();
  }

  public boolean finishedLunch() {
    return hasLunchIn() && hasLunchOut();
  }

  private boolean has(long time) {
    return time != UNSET;
  }
}
