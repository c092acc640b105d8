/*
 * Checks that a date-time becomes a day serial with the time as a fraction, and that converting
 * back keeps the minute.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonFormattableTest {
    // 2024-01-01 is serial 45292; 12:34 adds 754 of the day's 1440 minutes.
    @Test
    public void serialKeepsTheTimeOfDay() {
        double serial = new JsonFormattable(2024, 1, 1, 12, 34, 0).toValue();
        assertEquals(45292 + 754 / 1440.0, serial, 1e-9);
        assertEquals(34, JsonFormattable.fromValue(serial).getMinute());
    }
}
