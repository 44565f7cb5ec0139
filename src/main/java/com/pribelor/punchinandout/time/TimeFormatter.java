/*
 * Turns epoch-millisecond times and dates into text with locale-bound SimpleDateFormat patterns,
 * and turns durations into an hours:minutes:seconds string. resetFormatters sets the locale for
 * all four outputs, and the constructor starts from the device default.
 */
package com.pribelor.punchinandout.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    private static final String TIME_PATTERN = "HH:mm:ss";
    private static final String DATE_PATTERN = "EEEE dd MMMM yyyy";
    private static final String DATE_TIME_PATTERN = DATE_PATTERN + " " + TIME_PATTERN;
    private SimpleDateFormat timeFormatter;
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat dateTimeFormatter;
    private Locale locale;

    public TimeFormatter() {
        resetFormatters(Locale.getDefault());
    }

    public void resetFormatters(Locale locale) {
        this.locale = locale;
        timeFormatter = new SimpleDateFormat(TIME_PATTERN, locale);
        dateFormatter = new SimpleDateFormat(DATE_PATTERN, locale);
        dateTimeFormatter = new SimpleDateFormat(DATE_TIME_PATTERN, locale);
    }

    public String toTimeString(long time) {
        return timeFormatter.format(new Date(time));
    }

    public String toDateString(Date date) {
        return dateFormatter.format(date);
    }

    public String toDateTimeString(long time) {
        return dateTimeFormatter.format(new Date(time));
    }

    /**
     * Each field wraps, so a duration of a day or more loses whole days: 3,723,000 ms is 3723 s,
     * giving 3 s, 62 % 60 = 2 min and 1 h, shown as "1:02:03", while 25 hours shows as "1:00:00".
     */
    public String millisToElapsedTime(long timeInMillis) {
        final int seconds = (int) (timeInMillis / 1000) % 60 ;
        final int minutes = (int) ((timeInMillis / (1000*60)) % 60);
        final int hours   = (int) ((timeInMillis / (1000*60*60)) % 24);

        return String.format(locale, "%d:%02d:%02d", hours, minutes, seconds);
    }
}
