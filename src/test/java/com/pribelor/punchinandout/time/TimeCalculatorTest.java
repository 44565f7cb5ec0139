/*
 * Checks TimeCalculator's estimates and its good-or-bad judgements against days built by hand with
 * OneDay.UNSET for times not yet recorded. The calculator reads the day length and minimum lunch
 * from Prefs over the app's preferences file, so the expected clock times assume the defaults of 8
 * h and 30 min.
 */
package com.pribelor.punchinandout.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pribelor.punchinandout.model.OneDay;
import com.pribelor.punchinandout.utils.NowProvider;
import com.pribelor.punchinandout.utils.Prefs;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the estimates and the good or bad colours, with the default 8 h day and 30 min
 * minimum lunch.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeCalculatorTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final TimeCalculator calculator = new TimeCalculator(
            new Prefs(app, app.getSharedPreferences("PunchInAndOutPrefs", Context.MODE_PRIVATE)), new NowProvider());

    /**
     * Fixing the date and zeroing the seconds and milliseconds lets results be compared to the
     * exact millisecond.
     */
    private static long at(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(2026, Calendar.MARCH, 2, hour, minute, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private static OneDay day(long punchIn, long lunchIn, long lunchOut, long punchOut) {
        OneDay day = new OneDay();
        day.punchIn = punchIn;
        day.lunchIn = lunchIn;
        day.lunchOut = lunchOut;
        day.punchOut = punchOut;
        return day;
    }

    @Test
    public void punchOutIsEstimatedWithTheLongerOfTheLunchTakenAndTheMinimum() {
        long in = at(8, 0);
        // With no lunch yet, the minimum lunch counts: 08:00 + 8 h + 30 min = 16:30.
        assertEquals(at(16, 30), calculator.calculatePunchOutTime(day(in, OneDay.UNSET, OneDay.UNSET, OneDay.UNSET)));
        // A 45 min lunch is longer than the minimum, so the day ends at 08:00 + 8 h + 45 min =
        // 16:45.
        assertEquals(at(16, 45), calculator.calculatePunchOutTime(day(in, at(12, 0), at(12, 45), OneDay.UNSET)));
        // A 20 min lunch is shorter than the minimum, so 30 min still counts, which gives 16:30.
        assertEquals(at(16, 30), calculator.calculatePunchOutTime(day(in, at(12, 0), at(12, 20), OneDay.UNSET)));
        // Once a punch-out is recorded it is returned as it is, with no estimate.
        assertEquals(at(15, 0), calculator.calculatePunchOutTime(day(in, OneDay.UNSET, OneDay.UNSET, at(15, 0))));
        // A day with no punch-in has nothing to estimate from, so the result is UNSET.
        assertEquals(OneDay.UNSET, calculator.calculatePunchOutTime(new OneDay()));
    }

    @Test
    public void lunchOutIsEstimatedWithTheMinimum() {
        assertEquals(at(12, 30), calculator.calculateLunchOutTime(day(at(8, 0), at(12, 0), OneDay.UNSET, OneDay.UNSET)));
        // A recorded lunch out is returned as it is, even when it is shorter than the minimum.
        assertEquals(at(12, 10), calculator.calculateLunchOutTime(day(at(8, 0), at(12, 0), at(12, 10), OneDay.UNSET)));
        assertEquals(OneDay.UNSET, calculator.calculateLunchOutTime(day(at(8, 0), OneDay.UNSET, OneDay.UNSET, OneDay.UNSET)));
    }

    @Test
    public void theDayIsGoodWhenItCoversTheDayLengthAndTheLunch() {
        long in = at(8, 0);
        assertTrue(calculator.punchTimeIsGood(day(in, OneDay.UNSET, OneDay.UNSET, at(16, 30))));
        // One millisecond short of 16:30 is already bad.
        assertFalse(calculator.punchTimeIsGood(day(in, OneDay.UNSET, OneDay.UNSET, at(16, 30) - 1)));
        // After a 45 min lunch, 16:30 falls 15 minutes short; 16:45 is needed.
        assertFalse(calculator.punchTimeIsGood(day(in, at(12, 0), at(12, 45), at(16, 30))));
        assertTrue(calculator.punchTimeIsGood(day(in, at(12, 0), at(12, 45), at(16, 45))));
        // An open day with no punch-out is never judged good.
        assertFalse(calculator.punchTimeIsGood(day(in, OneDay.UNSET, OneDay.UNSET, OneDay.UNSET)));
    }

    @Test
    public void theLunchIsGoodWhenItLastsTheMinimum() {
        assertTrue(calculator.lunchTimeIsGood(day(at(8, 0), at(12, 0), at(12, 30), OneDay.UNSET)));
        // 29 min 59.999 s of lunch is under the 30 min minimum, so it is bad.
        assertFalse(calculator.lunchTimeIsGood(day(at(8, 0), at(12, 0), at(12, 30) - 1, OneDay.UNSET)));
        assertFalse(calculator.lunchTimeIsGood(day(at(8, 0), at(12, 0), OneDay.UNSET, OneDay.UNSET)));
    }
}
