/*
 * Checks that toTicks gives Windows file times, counted in 100-ns ticks from 1 January 1601, and
 * rejects earlier dates.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateTimesTest {
    @Test
    public void givesWindowsFileTimes() {
        assertEquals(0L, DateTimes.toTicks(new JsonFormattable(1601, 1, 1), "t"));
        // 1970-01-01 is 11644473600 seconds after 1601-01-01; times 10,000,000 ticks per second
        // gives this value.
        assertEquals(116444736000000000L, DateTimes.toTicks(new JsonFormattable(1970, 1, 1), "t"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsDatesBefore1601() {
        DateTimes.toTicks(new JsonFormattable(1600, 12, 31), "t");
    }
}
