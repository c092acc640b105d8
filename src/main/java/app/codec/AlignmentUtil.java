package app.codec;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Number text in the invariant culture: "." decimal point, "," grouping and list separator, shortest round-trip
 * digits. Parsers trim the text; the lenient ones give 0 or NaN for bad text instead of an error.
 */
public class AlignmentUtil {
    /** The invariant number context of the current thread, under each name the callers use. */
    public static final ThreadLocal<LocaleContext> LOCALE = LocaleContext.current;
    public static final ThreadLocal<LocaleContext> currentLocale = LocaleContext.current;
    public static final ThreadLocal<LocaleContext> localeContext = LocaleContext.current;
    public static final ThreadLocal<LocaleContext> localeHolder = LocaleContext.current;
    // Stand-in: the date patterns a date control's mapped text is read with (SdtUpdater); no file gives them, so none.
    public static final String[] datePatterns = new String[0];

    public static char decimalSeparator() { return '.'; }
    public static char getDecimalChar() { return '.'; }
    public static char getDecimalSeparator() { return '.'; }
    public static char groupingSeparator() { return ','; }
    public static char getThousandSeparator() { return ','; }
    public static char getListSeparator() { return ','; }
    public static String currencyText() { return "\u00a4"; }
    public static String getUnitSymbol() { return "pt"; }
    public static String defaultFormat() { return "General"; }

    /** Shortest text that reads back as the same double; whole numbers without a fraction. */
    public static String format(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return Double.toString(v);
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return Long.toString((long) v);
        return new BigDecimal(Double.toString(v)).stripTrailingZeros().toPlainString();
    }

    public static String formatDouble(double v) { return format(v); }
    /** A date as an xsd:dateTime value (vt:filetime) writes it, in UTC as the document holds it: 2020-01-02T03:04:05Z. */
    public static String formatFileTime(JsonFormattable date) { return date.format("yyyy-MM-dd'T'HH:mm:ss'Z'"); }
    public static String formatNumber(double v) { return format(v); }

    /**
     * The value written with a numeric picture (NumberPicture; an empty picture gives the general form), with
     * the current culture's symbols when localized, as the factory's text. The two middle flags leave the text as it is.
     */
    public static TextList formatNumber(double value, TextList picture, boolean strict, boolean asInput, boolean localized, ValueFactoryInterface factory) {
        return factory.parse(NumberPicture.format(value, picture == null ? null : picture.toText(), localized));
    }
    public static String formatPlain(double v) { return format(v); }
    public static String formatGeneral(double v) { return format(v); }
    public static String toRoundTripString(double v) { return format(v); }
    public static String toDisplayString(double v) { return format(v); }
    public static String formatScientific(double v) { return String.format(Locale.ROOT, "%E", v); }

    /** At most digits decimals, trailing zeros dropped. */
    public static String formatDecimal(double v, int digits) {
        return format(new BigDecimal(v).setScale(digits, java.math.RoundingMode.HALF_EVEN).doubleValue());
    }

    public static String toHex(int v) { return Integer.toHexString(v).toUpperCase(Locale.ROOT); }

    /** Two upper-case hex digits per byte. */
    public static String toText(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16))).append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        return sb.toString();
    }

    /** ISO 8601 date and time text. */
    public static String toText(JsonFormattable date) { return date.format("yyyy-MM-dd'T'HH:mm:ss"); }

    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }

    public static boolean isNumeric(String s) {
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The number, or NaN when s is no number: MeasureValue, ImageDimension and GraphicFrameParser test NaN right after. */
    public static double parseDouble(String s) { return parseOrNaN(s); }
    public static double parse(String s) { return parseDouble(s); }
    public static double toDouble(String s) { return parseDouble(s); }
    public static float parseFloatValue(String s) { return Float.parseFloat(s.trim()); }
    public static double parseLength(String s) { return parseDouble(s); }

    public static double parseOrNaN(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** The number, or Integer.MIN_VALUE when s is no number: ShapeTokenHandler tests for MIN_VALUE, TocField's parseLevel an invalid level. */
    public static int parseInt(String s) { return tryParseInt(s); }
    public static int parseLevel(String s) { return parseInt(s); }
    public static int parseNumber(String s) { return Integer.parseInt(s.trim()); }

    /** The number, or Integer.MIN_VALUE when s is no number. */
    public static int tryParseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return Integer.MIN_VALUE;
        }
    }

    public static int parseIntOrZero(String s) {
        int n = tryParseInt(s);
        return n == Integer.MIN_VALUE ? 0 : n;
    }

    /** The number at the end of a part name such as "/word/media/image12.png" (12), or Integer.MIN_VALUE. */
    public static int parseRecordIndex(String uri) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)(\\.[^./]*)?$").matcher(uri);
        return m.find() ? Integer.parseInt(m.group(1)) : Integer.MIN_VALUE;
    }

    public static int parseResourceIndex(String uri) { return parseRecordIndex(uri); }

    /** Trimmed and without the invisible direction marks a formatted number may carry. */
    public static String stripSymbols(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) if (Character.getType(c) != Character.FORMAT) sb.append(c);
        return sb.toString().trim();
    }

    /** Trimmed and with a decimal comma made a point. */
    public static String normalize(String s) { return s == null ? null : s.trim().replace(',', '.'); }

    /** An xsd:dateTime ("2024-05-06T07:08:09Z", zone and fraction optional) as the local date and time it
     *  writes, or JsonFormattable.MIN_VALUE when the text is no such date. */
    public static JsonFormattable parseDate(String text) {
        try {
            java.time.LocalDateTime t = java.time.LocalDateTime.parse(text.trim().replaceFirst("(Z|[+-]\\d\\d:\\d\\d)$", ""));
            return new JsonFormattable(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond(), 0, t.getNano());
        } catch (RuntimeException e) {
            return JsonFormattable.MIN_VALUE;
        }
    }

    /** A code point given in hex digits. */
    public static int toCodePoint(String hex) { return Integer.parseInt(hex, 16); }
    /** Four hex digits, as a format filter is written. */
    public static String formatFilter(int v) { return String.format(Locale.ROOT, "%04X", v & 0xFFFF); }
    /** A password key as eight hex digits. */
    public static String encodePassword(int key) { return String.format(Locale.ROOT, "%08X", key); }

    /** A percentage kept in tenths of a percent (1000 is 100%) as VML style text takes it: the bare number. */
    public static String formatPercent(int tenths) { return Integer.toString(tenths); }
    // Stand-in: the text MarkupWriter writes for a list of more than one item; no file gives its form.
    public static String formatItem(app.layout.ItemList list) { return null; }
    // Stand-in: the diagram node kind's name LabelUtil writes for key 778; no file gives the names.
    public static String formatNodeKind(int kind) { return null; }
    // Stand-in: the column marker node's name (ColumnMarkerNode.getName); no file gives it.
    public static String getMarkerName() { return null; }
}
