package app.codec;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * A date and time held as ticks: 100-nanosecond steps since 0001-01-01 00:00 (the unit of document date fields;
 * ticks - 504911232000000000 gives a Windows file time). Immutable; the plus/add methods return a new value.
 */
public class JsonFormattable implements Comparable<JsonFormattable> {
    private static final LocalDateTime ZERO = LocalDateTime.of(1, 1, 1, 0, 0);
    public static final JsonFormattable MIN_VALUE = new JsonFormattable(0L);
    public static final JsonFormattable minValue = MIN_VALUE;
    public static final JsonFormattable defaultValue = MIN_VALUE;
    public static final JsonFormattable maxValue = new JsonFormattable(LocalDateTime.of(9999, 12, 31, 23, 59, 59, 999_999_900));

    private final long ticks;

    public JsonFormattable() { this(0L); }

    private JsonFormattable(long ticks) { this.ticks = ticks; }

    private JsonFormattable(LocalDateTime t) { this(ChronoUnit.MICROS.between(ZERO, t) * 10 + (t.getNano() / 100) % 10); }

    public JsonFormattable(int year, int month, int day) { this(LocalDateTime.of(year, month, day, 0, 0)); }

    public JsonFormattable(int year, int month, int day, int hour, int minute, int second) { this(LocalDateTime.of(year, month, day, hour, minute, second)); }

    /** With milliseconds and extra nanoseconds. */
    public JsonFormattable(int year, int month, int day, int hour, int minute, int second, int millis, long nanos) {
        this(LocalDateTime.of(year, month, day, hour, minute, second).plusNanos(millis * 1_000_000L + nanos));
    }

    private LocalDateTime time() { return ZERO.plus(ticks / 10, ChronoUnit.MICROS).plusNanos((ticks % 10) * 100); }

    private static final JsonFormattable SERIAL_ZERO = new JsonFormattable(1899, 12, 30);

    /** The date of an OLE automation serial (days since 1899-12-30): 1 is 1899-12-31. */
    public static JsonFormattable fromValue(double serial) {
        return SERIAL_ZERO.plusDays(serial);
    }

    /** This date as an OLE automation serial, in days since 1899-12-30. */
    public double toValue() {
        return (ticks - SERIAL_ZERO.ticks) / 864_000_000_000.0;
    }

    public static int daysInMonth(int year, int month) {
        return java.time.YearMonth.of(year, month).lengthOfMonth();
    }

    public static JsonFormattable now() { return new JsonFormattable(LocalDateTime.now()); }

    /** The date of an OLE automation serial (days since 1899-12-30) as text. */
    public static String formatSerial(double serial) {
        return new JsonFormattable(LocalDateTime.of(1899, 12, 30, 0, 0)).plusDays(serial).toString();
    }

    public long ticks() { return ticks; }
    public long getTicks() { return ticks; }
    /** Milliseconds since 1970-01-01 00:00 UTC, the time read in this machine's zone. */
    public long getTime() { return time().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }
    public int getYear() { return time().getYear(); }
    public int getMonth() { return time().getMonthValue(); }
    public int getDay() { return time().getDayOfMonth(); }
    public int getHour() { return time().getHour(); }
    public int getMinute() { return time().getMinute(); }

    /** 0 for Sunday up to 6 for Saturday. */
    public int getDayOfWeek() { return time().getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : time().getDayOfWeek().getValue(); }

    /** The day at midnight. */
    public JsonFormattable getDate() { return new JsonFormattable(time().toLocalDate().atStartOfDay()); }
    public JsonFormattable toDate() { return getDate(); }

    public JsonFormattable plusDays(double days) { return new JsonFormattable(ticks + Math.round(days * 864_000_000_000L)); }
    public JsonFormattable addDays(double days) { return plusDays(days); }
    public JsonFormattable plusMonths(int months) { return new JsonFormattable(time().plusMonths(months)); }
    public JsonFormattable addMonths(int months) { return plusMonths(months); }
    public JsonFormattable plusYears(int years) { return new JsonFormattable(time().plusYears(years)); }
    public JsonFormattable addYears(int years) { return plusYears(years); }

    /** value times the unit in milliseconds added. */
    public JsonFormattable addScaled(double value, int unitMillis) { return new JsonFormattable(ticks + Math.round(value * unitMillis) * 10_000L); }

    /** The local time seen in UTC. */
    public JsonFormattable toUniversalTime() {
        ZoneOffset off = ZoneId.systemDefault().getRules().getOffset(time());
        return new JsonFormattable(time().minusSeconds(off.getTotalSeconds()));
    }

    public JsonFormattable toUniversal() { return toUniversalTime(); }

    /** The UTC time seen in the local time zone. */
    public JsonFormattable toLocalTime() {
        ZoneOffset off = ZoneId.systemDefault().getRules().getOffset(time().toInstant(ZoneOffset.UTC));
        return new JsonFormattable(time().plusSeconds(off.getTotalSeconds()));
    }

    /** Formats with a java.time pattern. */
    public String format(String pattern) { return time().format(DateTimeFormatter.ofPattern(pattern)); }

    /**
     * Formats with a pattern in the formatter's letters (d, M, y, h, H, m, s, f, tt, g; the inverse of
     * FontLogger.toFormatterPattern) for the culture: dddd/ddd the day's name, ':' and '/' the culture's time and
     * date separators, quoted text and other letters as they stand (the 'T' of "yyyy-MM-ddTHH:mm:ss").
     */
    public String formatWith(String pattern, FontLogger culture) {
        StringBuilder sb = new StringBuilder();
        // Literal text waits in lit and goes out as one quoted run before the next field.
        StringBuilder lit = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '\'' || c == '"') {
                int close = pattern.indexOf(c, i + 1);
                close = close < 0 ? pattern.length() : close;
                lit.append(pattern.substring(i + 1, close));
                i = close + 1;
                continue;
            }
            if (c == '\\' && i + 1 < pattern.length()) {
                lit.append(pattern.substring(i + 1, i + 2));
                i += 2;
                continue;
            }
            if (c == ':' || c == '/') {
                lit.append(c == ':' ? culture.dateSep : culture.amPm);
                i++;
                continue;
            }
            int start = i;
            while (i < pattern.length() && pattern.charAt(i) == c) {
                i++;
            }
            int n = i - start;
            boolean field = "dytfFgMhHms".indexOf(c) >= 0;
            if (!field) {
                lit.append(pattern, start, i);
                continue;
            }
            flushLiteral(sb, lit);
            switch (c) {
                case 'd':
                    sb.append(n >= 4 ? "EEEE" : n == 3 ? "EEE" : n == 2 ? "dd" : "d");
                    break;
                case 'y':
                    sb.append(n <= 2 ? "yy" : "yyyy");
                    break;
                case 't':
                    sb.append('a');
                    break;
                case 'f':
                case 'F':
                    sb.append("SSSSSSS", 0, Math.min(n, 7));
                    break;
                case 'g':
                    sb.append('G');
                    break;
                case 'M':
                case 'h':
                case 'H':
                case 'm':
                case 's':
                default:
                    sb.append(pattern, start, i);
                    break;
            }
        }
        flushLiteral(sb, lit);
        return time().format(DateTimeFormatter.ofPattern(sb.toString(), culture.locale));
    }

    private static void flushLiteral(StringBuilder sb, StringBuilder lit) {
        if (lit.length() > 0) {
            sb.append('\'').append(lit.toString().replace("'", "''")).append('\'');
            lit.setLength(0);
        }
    }

    public static boolean areEqual(JsonFormattable a, JsonFormattable b) { return java.util.Objects.equals(a, b); }
    public static boolean isSameAs(JsonFormattable a, Object b) { return java.util.Objects.equals(a, b); }
    public static boolean isSameFormat(JsonFormattable a, JsonFormattable b) { return java.util.Objects.equals(a, b); }
    public static boolean lessThan(JsonFormattable a, JsonFormattable b) { return a.ticks < b.ticks; }

    @Override
    public int compareTo(JsonFormattable o) { return Long.compare(ticks, o.ticks); }

    @Override
    public boolean equals(Object o) { return o instanceof JsonFormattable && ((JsonFormattable) o).ticks == ticks; }

    @Override
    public int hashCode() { return Long.hashCode(ticks); }

    @Override
    public String toString() { return time().toString(); }

    /** The time from b to a (a minus b). */
    public static Span subtract(JsonFormattable a, JsonFormattable b) { return new Span(a.ticks - b.ticks); }

    /** A length of time in ticks of 100 ns (864000000000 make a day). */
    public static final class Span {
        public final long ticks;

        public Span(long ticks) { this.ticks = ticks; }
    }

    // Stand-in: the fallback value OdfFieldExporter reads is not given.
    public static final JsonFormattable FALLBACK = null;
}
