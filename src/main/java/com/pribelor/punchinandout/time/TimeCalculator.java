package com.pribelor.punchinandout.time;

import android.support.annotation.NonNull;

import com.pribelor.punchinandout.model.OneDay;
import com.pribelor.punchinandout.notification.NotificationEventType;
import com.pribelor.punchinandout.utils.NowProvider;
import com.pribelor.punchinandout.utils.Prefs;

import java.util.Calendar;

public class TimeCalculator {
    private final Prefs prefs;
    private final NowProvider nowProvider;

    public TimeCalculator(@NonNull Prefs prefs, @NonNull NowProvider nowProvider) {
        this.prefs = prefs;
        this.nowProvider = nowProvider;
    }

    /**
     * Returns the stored punch-out if set, or UNSET without a punch-in. Otherwise it estimates:
     * punch-in plus day length plus the longer of the lunch taken and the minimum lunch. Example:
     * 08:00 in, an 8 h day and a 30 min minimum give 16:45 after a 45 min lunch, and 16:30 after a
     * 20 min lunch or with lunch not finished.
     */
    public long calculatePunchOutTime(@NonNull OneDay day) {
        final long punchOutTime;
        if (!day.hasPunchIn()) {
            punchOutTime = OneDay.UNSET;
        } else if (day.punchOut != OneDay.UNSET) {
            punchOutTime = day.punchOut;
        } else {
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(day.punchIn);

            cal.add(Calendar.HOUR, prefs.dayLength());
            if (day.finishedLunch()) {
                // Whole seconds only, because the long division truncates before the float
                // conversion.
                final float lunchLength = (day.lunchOut - day.lunchIn) / 1000;
                if (lunchLength >= (prefs.minLunchTime() * 60)) {
                    cal.add(Calendar.SECOND, Math.round(lunchLength));
                } else {
                    cal.add(Calendar.MINUTE, prefs.minLunchTime());
                }
            } else {
                cal.add(Calendar.MINUTE, prefs.minLunchTime());
            }
            punchOutTime = cal.getTime().getTime();
        }
        return punchOutTime;
    }

    /**
     * Returns the stored lunch-out if set, or UNSET without a lunch-in. Otherwise it returns lunch-in
     * plus the minimum lunch time.
     */
    public long calculateLunchOutTime(@NonNull OneDay day) {
        final long lunchOutTime;
        if (!day.hasLunchIn()) {
            lunchOutTime = OneDay.UNSET;
        } else if (day.lunchOut != OneDay.UNSET) {
            lunchOutTime = day.lunchOut;
        } else {
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(day.lunchIn);
            cal.add(Calendar.MINUTE, prefs.minLunchTime());
            lunchOutTime = cal.getTime().getTime();
        }
        return lunchOutTime;
    }

    /**
     * Returns UNSET when there is no start. An open interval is measured up to the NowProvider time,
     * so the value keeps growing until an end is stored.
     */
    public long elapsedTime(long referenceTimeIn, long referenceTimeOut) {
        final long elapsedTime;
        if (referenceTimeIn != OneDay.UNSET) {
            if (referenceTimeOut != OneDay.UNSET) {
                elapsedTime = referenceTimeOut - referenceTimeIn;
            } else {
                elapsedTime = nowProvider.nowInMillis() - referenceTimeIn;
            }
        } else {
            elapsedTime = OneDay.UNSET;
        }
        return elapsedTime;
    }

    /**
     * True only when both punches exist and their span covers the day length plus the finished
     * lunch. When lunch is not finished, the minimum lunch is used instead.
     */
    public boolean punchTimeIsGood(@NonNull OneDay day) {
        final boolean punchTimeIsGood;
        if (!day.hasPunchIn() || !day.hasPunchOut()) {
            punchTimeIsGood = false;
        } else {
            long difference = day.punchOut - day.punchIn;
            long dayDuration = dayDurationInMillis();
            long lunchDuration = bestLunchDuration(day);
            punchTimeIsGood = (difference >= dayDuration + lunchDuration);
        }
        return punchTimeIsGood;
    }

    public boolean lunchTimeIsGood(@NonNull OneDay day) {
        final boolean lunchTimeIsGood;


        if (!day.hasLunchIn() || !day.hasLunchOut()) {
            lunchTimeIsGood = false;
        } else {
            final long lunchTime = day.lunchOut - day.lunchIn;
            lunchTimeIsGood = (lunchTime >= minLunchDurationInMillis());
        }
        return lunchTimeIsGood;
    }

    /**
     * LUNCH_IN events aim at the lunch-out time, and every other type aims at punch-out. An
     * IllegalArgumentException from either leaves the result at UNSET.
     */
    public long calculateNotificationTime(@NonNull OneDay day, @NonNull NotificationEventType eventType) {
        long calculatedTime = OneDay.UNSET;
        try {
            switch (eventType) {
                case LUNCH_IN:
                    calculatedTime = calculateLunchOutTime(day);
                    break;
                default:
                    calculatedTime = calculatePunchOutTime(day);
            }
        } catch (IllegalArgumentException ignored) {
        }
        return calculatedTime;
    }

    private long dayDurationInMillis() {
        // Hours to milliseconds, e.g. 8 h gives 28,800,000.
        return prefs.dayLength() * 60 * 60 * 1000;
    }

    private long minLunchDurationInMillis() {
        // Minutes to milliseconds, e.g. 30 min gives 1,800,000.
        return prefs.minLunchTime() * 60 * 1000;
    }

    private long bestLunchDuration(@NonNull OneDay day) {
        return day.finishedLunch() ? elapsedTime(day.lunchIn, day.lunchOut) : minLunchDurationInMillis();
    }
}
