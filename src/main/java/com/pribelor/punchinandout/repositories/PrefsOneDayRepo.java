/*
 * Stores the current day's punch and lunch times through a Prefs object. Each call goes straight
 * to the matching Prefs method with no checks or conversion, so call order and validation rest
 * with Prefs and with the callers.
 */
package com.pribelor.punchinandout.repositories;

import com.pribelor.punchinandout.model.OneDay;
import com.pribelor.punchinandout.utils.Prefs;

public class PrefsOneDayRepo implements IOneDayRepo {

    private final Prefs prefs;

    public PrefsOneDayRepo(Prefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public void punchIn(long time) {
        prefs.punchIn(time);
    }

    @Override
    public void punchOut(long time) {
        prefs.punchOut(time);
    }

    @Override
    public void lunchIn(long time) {
        prefs.lunchIn(time);
    }

    @Override
    public void lunchOut(long time) {
        prefs.lunchOut(time);
    }

    @Override
    public OneDay currentDay() {
        return prefs.currentDay();
    }

    @Override
    public void clearCurrent() {
        prefs.clear();
    }
}
