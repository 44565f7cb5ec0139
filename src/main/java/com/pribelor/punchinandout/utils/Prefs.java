/*
 * Stores one day's punch and lunch timestamps in a SharedPreferences store passed in by the
 * caller, and reads user settings from the app's default SharedPreferences. Each timestamp is a
 * long under its own key. currentDay rebuilds a OneDay from these keys and uses OneDay.UNSET for
 * any key that is not stored. Recording a new punch-in or lunch-in removes the matching end time,
 * so a new start is never read back with an old end. Settings fall back to integer and boolean
 * resource defaults that are read once at construction.
 */
package com.pribelor.punchinandout.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pribelor.punchinandout.R;
import com.pribelor.punchinandout.model.OneDay;

public class Prefs {
    private static final String PREF_PUNCH_IN = "PIAO_punch_in_time";
    private static final String PREF_PUNCH_OUT = "PIAO_punch_out_time";
    private static final String PREF_LUNCH_IN = "PIAO_lunch_in_time";
    private static final String PREF_LUNCH_OUT = "PIAO_lunch_out_time";
    private static final String PREF_SETTING_DAY_LENGTH = "PIAO_setting_day_length";
    private static final String PREF_SETTING_MIN_LUNCH_TIME = "PIAO_setting_min_lunch_time";
    private static final String PREF_SETTING_ENABLE_NOTIFICATIONS = "PIAO_setting_notification_enabled";

    /**
     * Settings live in this store, apart from prefs, which holds only the day's timestamps, so
     * clear() leaves settings untouched.
     */
    private final SharedPreferences settingsPrefs;
    private final SharedPreferences prefs;
    /**
     * These resource defaults are used when a setting is absent or, for integers, cannot be
     * parsed.
     */
    private final int defaultDayLength;
    private final int defaultMinLunchTime;
    private final boolean defaultNotifications;

    public Prefs(Context context, SharedPreferences prefs) {
        this.prefs = prefs;
        this.settingsPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        this.defaultDayLength = context.getResources().getInteger(R.integer.setting_default_day_length);
        this.defaultMinLunchTime = context.getResources().getInteger(R.integer.setting_default_min_lunch_time);
        this.defaultNotifications = context.getResources().getBoolean(R.bool.setting_default_notifications);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public OneDay currentDay() {
        OneDay piaoDay = new OneDay();

        piaoDay.punchIn = prefs.getLong(PREF_PUNCH_IN, OneDay.UNSET);
        piaoDay.punchOut = prefs.getLong(PREF_PUNCH_OUT, OneDay.UNSET);
        piaoDay.lunchIn = prefs.getLong(PREF_LUNCH_IN, OneDay.UNSET);
        piaoDay.lunchOut = prefs.getLong(PREF_LUNCH_OUT, OneDay.UNSET);

        return piaoDay;
    }

    /**
     * Removing the old punch-out in the same edit makes currentDay report punchOut as OneDay.UNSET
     * until punchOut is called again. apply() writes asynchronously.
     */
    public void punchIn(long millis) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(PREF_PUNCH_IN, millis);
        edit.remove(PREF_PUNCH_OUT);
        edit.apply();
    }

    public void punchOut(long millis) {
        prefs.edit().putLong(PREF_PUNCH_OUT, millis).apply();
    }

    /**
     * This follows the same pattern as punchIn: a new lunch start drops the previous lunch end in
     * one edit.
     */
    public void lunchIn(long millis) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(PREF_LUNCH_IN, millis);
        edit.remove(PREF_LUNCH_OUT);
        edit.apply();
    }

    public void lunchOut(long millis) {
        prefs.edit().putLong(PREF_LUNCH_OUT, millis).apply();
    }

    public int dayLength() {
        return safelyRetrieveIntSetting(PREF_SETTING_DAY_LENGTH, defaultDayLength);
    }

    public int minLunchTime() {
        return safelyRetrieveIntSetting(PREF_SETTING_MIN_LUNCH_TIME, defaultMinLunchTime);
    }

    public boolean notificationEnabled() {
        return safelyRetrieveBooleanSetting(PREF_SETTING_ENABLE_NOTIFICATIONS, defaultNotifications);
    }

    //  -----    Private Methods    -----
    private int safelyRetrieveIntSetting(String prefName, int defaultValue) {
        // Integer settings are read as Strings and parsed here. For example, "45" gives 45, while
        // a missing key or text such as "4.5" returns defaultValue.
        String stringValue = settingsPrefs.getString(prefName, null);
        if (stringValue != null) {
            try {
                return Integer.parseInt(stringValue);
            } catch (NumberFormatException ignored) {}
        }

        return defaultValue;
    }

    private boolean safelyRetrieveBooleanSetting(String prefName, boolean defaultValue) {
        return settingsPrefs.getBoolean(prefName, defaultValue);
    }
}
