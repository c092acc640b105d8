package app.codec;

public class JsonFormattable {
    public Object DEFAULT;
    public static app.codec.JsonFormattable DEFAULT_POLICY;
    public static Object DEFAULT_TYPE;
    public static Object EMPTY;
    public static app.codec.JsonFormattable FALLBACK;
    public static app.codec.JsonFormattable MIN_VALUE;
    public static app.codec.JsonFormattable defaultValue;
    public static app.codec.JsonFormattable maxValue;
    public static app.codec.JsonFormattable minValue;
    public static int[] values;
    public JsonFormattable(int p0, int p1, int p2, int p3, int p4, int p5) {}
    public JsonFormattable(int p0, int p1, int p2, int p3, int p4, int p5, int p6, long p7) {}
    public JsonFormattable(int p0, int p1, int p2) {}
    public static app.codec.JsonFormattable areEqual(app.codec.JsonFormattable p0, app.codec.JsonFormattable p1) { return null; }
    public static Object daysInMonth(java.lang.Object p0, java.lang.Object p1) { return null; }
    public static Object formatSerial(double p0) { return null; }
    public static Object fromValue(double p0) { return null; }
    public static boolean isSameAs(app.codec.JsonFormattable p0, java.lang.Object p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean isSameFormat(app.codec.JsonFormattable p0, app.codec.JsonFormattable p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean lessThan(app.codec.JsonFormattable p0, app.codec.JsonFormattable p1) { return false; }
    public static app.codec.JsonFormattable now() { return null; }
    public static Object subtract(app.codec.JsonFormattable p0, app.codec.JsonFormattable p1) { return null; }
    public Object addDays(double p0) { return null; }
    public app.codec.JsonFormattable addMonths(int p0) { return null; }
    public app.codec.JsonFormattable addScaled(double p0, int p1) { return null; }
    public app.codec.JsonFormattable addYears(int p0) { return null; }
    public Object format(java.lang.String p0) { return null; }
    public Object getDate() { return null; }
    public Object getDay() { return null; }
    public Object getDayOfWeek() { return null; }
    public Object getFieldType() { return null; }
    public Object getHour() { return null; }
    public Object getMinute() { return null; }
    public Object getMonth() { return null; }
    public Object getTicks() { return null; }
    public Object getYear() { return null; }
    public app.codec.JsonFormattable plusDays(double p0) { return null; }
    public app.codec.JsonFormattable plusMonths(int p0) { return null; }
    public app.codec.JsonFormattable plusYears(int p0) { return null; }
    public Object ticks() { return null; }
    public Object toDate() { return null; }
    public Object toUniversal() { return null; }
    public Object toUniversalTime() { return null; }
    public Object toValue() { return null; }
}
