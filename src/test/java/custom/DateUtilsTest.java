/*
 * Pins the text DateUtils produces under Robolectric. Times use a 12-hour clock with unpadded
 * minutes and seconds, dates read as day, short month and year, and a deadline expires only after
 * its own day.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void formatTimeUsesTwelveHourClock() {
        // Minutes and seconds are not zero-padded, so 00 prints as 0 and 05 as 5.
        assertEquals("12:30:0 PM", DateUtils.formatTime("12:30:00"));
        assertEquals("2:5:9 PM", DateUtils.formatTime("14:05:09"));
        // Hour 00 prints as 12 with AM, except at exactly 00:00:00, which prints hour 0 with
        // Midnight. Likewise exactly 12:00:00 prints Noon instead of PM.
        assertEquals("12:5:9 AM", DateUtils.formatTime("00:05:09"));
        assertEquals("11:59:59 AM", DateUtils.formatTime("11:59:59"));
        assertEquals("12:0:0 Noon", DateUtils.formatTime("12:00:00"));
        assertEquals("0:0:0 Midnight", DateUtils.formatTime("00:00:00"));
    }

    @Test
    public void formatsDatesAndWeekdays() {
        assertEquals("5 Mar 2024", DateUtils.formatDate("2024-03-05"));
        assertEquals("Tuesday", DateUtils.getDayOfWeek("2024-03-05"));
        assertEquals("1 Jan 2025 1:2:3 PM", DateUtils.formatDateTime("2025-01-01 13:02:03"));
    }

    @Test
    public void deadlineDayItselfIsNotExpired() {
        // The deadline is written in the default locale with the pattern yyyy-MM-dd, the same
        // shape the other DateUtils inputs use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        assertFalse(DateUtils.isExpired(format.format(day.getTime())));
        // Moving back one day makes the deadline yesterday, which must count as expired.
        day.add(Calendar.DATE, -1);
        assertTrue(DateUtils.isExpired(format.format(day.getTime())));
    }
}
