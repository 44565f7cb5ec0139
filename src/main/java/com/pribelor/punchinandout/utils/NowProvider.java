/*
 * Supplies the current time from the system clock as a Date or as epoch milliseconds.
 */
package com.pribelor.punchinandout.utils;

import java.util.Date;

public class NowProvider {
        public Date nowDate() {
            return new Date();
        }
        public long nowInMillis() {
            return nowDate().getTime();
        }

}
