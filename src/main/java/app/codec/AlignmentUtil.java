package app.codec;

public class AlignmentUtil {
    public static Object LOCALE;
    public static Object currentLocale;
    public static Object localeContext;
    public static java.lang.String currencyText() { return null; }
    public static char decimalSeparator() { return 0; }
    public static Object defaultFormat() { return null; }
    public static java.lang.String format(double p0) { return null; }
    public static Object formatDecimal(double p0, int p1) { return null; }
    public static java.lang.String formatDouble(double p0) { return null; }
    public static java.lang.String formatNumber(double p0) { return null; }
    public static Object formatPlain(double p0) { return null; }
    public static char getDecimalChar() { return 0; }
    public static char getDecimalSeparator() { return 0; }
    public static Object getListSeparator() { return null; }
    public static char getThousandSeparator() { return 0; }
    public static java.lang.String getUnitSymbol() { return null; }
    public static char groupingSeparator() { return 0; }
    public static boolean isNullOrEmpty(java.lang.String p0) { return false; }
    public static boolean isNumeric(java.lang.String p0) { return false; }
    public static Object normalize(java.lang.String p0) { return null; }
    public static double parse(java.lang.String p0) { return 0d; }
    public static app.codec.JsonFormattable parseDate(java.lang.Object p0) { return null; }
    public static double parseDouble(java.lang.String p0) { return 0d; }
    public static Object parseFloatValue(java.lang.String p0) { return null; }
    public static int parseInt(java.lang.String p0) { return 0; }
    public static Object parseIntOrZero(java.lang.Object p0) { return null; }
    public static double parseLength(java.lang.String p0) { return 0d; }
    public static int parseLevel(java.lang.String p0) { return 0; }
    public static Object parseNumber(java.lang.Object p0) { return null; }
    public static int parseRecordIndex(java.lang.String p0) { return 0; }
    public static java.lang.String stripSymbols(java.lang.String p0) { return null; }
    public static Object toHex(int p0) { return null; }
    public static Object toText(app.codec.JsonFormattable p0) { return null; }
    public static int tryParseInt(java.lang.String p0) { return 0; }
    public Object formatGeneral(double p0) { return null; }
    public Object formatScientific(double p0) { return null; }
    public Object parseOrNaN(java.lang.String p0) { return null; }
    public Object parseResourceIndex(java.lang.String p0) { return null; }
    public Object toDisplayString(double p0) { return null; }
    public Object toDouble(java.lang.String p0) { return null; }
    public Object toRoundTripString(double p0) { return null; }
}
