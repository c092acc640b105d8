package app.layout;

import app.codec.DefaultRange;
import java.math.BigDecimal;

/**
 * DrawingML percentages (alpha, positions, scales, dash lengths) held as fractions, 1.0 being 100%.
 * The transitional form writes thousandths of a percent ("50000"); the strict form writes a
 * decimal with a percent sign ("50%"). Reading accepts both.
 */
public final class ColorStopUtil {
    /** The strict form of a percentage: a decimal number followed by '%'. */
    public static DefaultRange defaultRange = new DefaultRange("^-?[0-9]+(\\.[0-9]+)?%$", 0);

    /** 0.5 gives "50%" when strict and "50000" otherwise; the transitional form rounds to an integer. */
    public static String formatPercent(double value, boolean strict) {
        if (strict) {
            BigDecimal percent = new BigDecimal(Double.toString(value * 100.0)).stripTrailingZeros();
            return (percent.signum() == 0 ? "0" : percent.toPlainString()) + "%";
        }
        return Long.toString(Math.round(value * 100000.0));
    }

    /** An empty value reads as 0. */
    public static double parseValue(String value, ValueContext context) {
        return parseValueOrDefault(value, 0.0, context);
    }

    /** "50%" and "50000" both read as 0.5; an empty value gives the default. */
    public static double parseValueOrDefault(String value, double defaultValue, ValueContext context) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        if (defaultRange.matches(value)) {
            return Double.parseDouble(value.substring(0, value.length() - 1)) / 100.0;
        }
        return Double.parseDouble(value) / 100000.0;
    }
}
