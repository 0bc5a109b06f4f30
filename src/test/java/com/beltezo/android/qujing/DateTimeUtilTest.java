/*
 * Checks DateTimeUtil's day stepping across month ends, a leap February and a year end, plus one
 * date comparison and one time difference. GregorianCalendar months are zero-based, so (2025, 0,
 * 1) is January 1.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.beltezo.android.qujing.utils.DateTimeUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimeUtilTest {

    /**
     * The calendar is stepped in place and then formatted as yyyy-MM-dd.
     */
    private static String step(boolean next, int year, int month, int day) {
        Calendar c = new GregorianCalendar(year, month, day);
        if (next) {
            DateTimeUtil.nextDay(c);
        } else {
            DateTimeUtil.previousDay(c);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void daysStepOverMonthAndYearEnds() {
        assertEquals("2024-12-31", step(false, 2025, 0, 1));
        assertEquals("2024-02-29", step(false, 2024, 2, 1));
        assertEquals("2025-07-31", step(false, 2025, 7, 1));
        assertEquals("2026-01-01", step(true, 2025, 11, 31));
        assertEquals("2025-05-31", step(true, 2025, 4, 30));
        assertEquals("2025-03-29", step(true, 2025, 2, 28));
        assertFalse(DateTimeUtil.isDateOneBigger("2025-01-02", "2025-01-01 00:00:00"));
        // The times are 65 seconds apart, yet the expected result is "5".
        assertEquals("5", DateTimeUtil.getTimeDifference("2025-01-01 10:00:00", "2025-01-01 10:01:05"));
    }
}
