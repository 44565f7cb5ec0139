/*
 * Contract for storing one day's punch and lunch times, reading them back as a OneDay, and
 * clearing them.
 */
package com.pribelor.punchinandout.repositories;

import com.pribelor.punchinandout.model.OneDay;

public interface IOneDayRepo {
    void punchIn(long time);

    void punchOut(long time);

    void lunchIn(long time);

    void lunchOut(long time);

    OneDay currentDay();

    void clearCurrent();
}
