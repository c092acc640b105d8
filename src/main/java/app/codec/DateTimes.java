/*
 * Converts date values to a tick count offset by a fixed constant, and builds date values without
 * throwing.
 */
package app.codec;

public final class DateTimes {
    public static JsonFormattable epoch = new JsonFormattable(2006, 1, 5, 19, 9, 1);

    public static long toTicks(JsonFormattable dt, String paramName) {
        // A date whose ticks fall below the constant gives a negative count and is rejected; a
        // date exactly at the constant gives 0 and is accepted.
        long ticks = dt.ticks() - 504911232000000000L;
        if (ticks < 0) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: " + paramName);
        }
        return ticks;
    }

    public static JsonFormattable createOrDefault(int year, int month, int day,
                                                  int hour, int minute, int second, long nanos) {
        try {
            return new JsonFormattable(year, month, day, hour, minute, second, 0, nanos);
        } catch (Exception e) {
            return JsonFormattable.defaultValue;
        }
    }
}
