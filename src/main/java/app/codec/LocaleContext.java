package app.codec;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Number reading and writing with a format: a parse gives NaN unless the whole text is a number;
 * the fallback reads the invariant form ("." decimal point, no grouping).
 */
public final class LocaleContext {
    public static final ThreadLocal<LocaleContext> current = ThreadLocal.withInitial(LocaleContext::new);

    /** This thread's invariant double format: plain digits, "." decimal point, no grouping, up to 15 decimals. */
    public final DecimalFormat doubleFormat = new DecimalFormat("0.###############", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /** The value in the invariant form (7.2 gives "7.2", 2.0 gives "2"). */
    public static String format(double value) {
        return current.get().doubleFormat.format(value);
    }

    /** The value to 15 significant digits, no exponent, no trailing zeros (1.9999999999999994 gives "2"). */
    public static String formatCompact(double value) {
        return new java.math.BigDecimal(value).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
    }

    /** The whole text read with the format, or NaN. */
    public static double parseWith(String text, DecimalFormat format) {
        ParsePosition pos = new ParsePosition(0);
        Number n = format.parse(text, pos);
        return n == null || pos.getIndex() != text.length() ? Double.NaN : n.doubleValue();
    }

    /** The text read in the invariant form, or NaN. */
    public static double parseFallback(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * The value written with a pattern of DecimalFormat ("#,##0.##"), with the current culture's
     * symbols when localized and the invariant ones otherwise; with negativeParens a negative value
     * is written "(1.5)".
     */
    public static String formatWith(double value, String pattern, boolean localized, boolean negativeParens) {
        Locale locale = localized ? AppEnvironment.current().locale : Locale.ROOT;
        DecimalFormat f = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale));
        if (negativeParens && value < 0) return "(" + f.format(-value) + ")";
        return f.format(value);
    }
}
