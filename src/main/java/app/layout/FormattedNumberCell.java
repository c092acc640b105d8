/*
 * A number cell whose display text is formatted lazily from number, scale and the markup-stripped
 * format, then kept in cachedText.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.MessageFormatter;
import app.codec.NumberUtil;

public class FormattedNumberCell extends DataCell {
    public String cachedText = "";
    public double number;

    @Override
    public final double getValue() {
        return number;
    }

    @Override
    public final float getFloatValue() {
        return (float) number;
    }

    public String format;
    public String formatKind;
    public double scale;

    @Override
    public final String getText() {
        // The cache is checked only for emptiness. A later change to number or scale leaves the
        // old text in place until cachedText is emptied, and an empty formatted result is
        // recomputed on every call.
        if (MessageFormatter.isEmpty(cachedText)) {
            cachedText = FormattedNumberCell.formatNumber(number, scale, formatKind);
        }
        return cachedText;
    }

    public static String formatNumber(double numValue, double divisor, String numFormat) {
        if (Double.isNaN(numValue)) {
            return "#N/A";
        }
        // NaN returns before dividing. A divisor of 0 gives an infinite quotient, or NaN when
        // numValue is also 0.
        double scaled = numValue / divisor;
        if (LocaleSpec.isGeneral(numFormat)) {
            // General format prints plainly when |scaled| lies between 1e-7 and 9.9999999999e8 or
            // is an integer, and in scientific form otherwise. For example, 0.5 prints plainly,
            // 3e-9 prints as scientific, and 5e10 prints plainly because it is integral.
            return !(Math.abs(scaled) < 1.0E-7d) && !(Math.abs(scaled) > 9.9999999999E08d) || NumberUtil.isInteger(scaled) ? AlignmentUtil.formatPlain(scaled) : AlignmentUtil.formatScientific(scaled);
        }
        if (TextFactory.isDateFormat(numFormat)) {
            // Dates are converted from the unscaled numValue, so scale has no effect on them.
            return TextFactory.formatDateValue(TextFactory.toSerial(numValue), LocaleSpec.isGeneral(numFormat) ? AlignmentUtil.defaultFormat() : numFormat);
        }
        return TextFactory.formatGeneral(scaled, numFormat);
    }

    public FormattedNumberCell(int i, double number, String format) {
        this(i, number, format, 1.0);
    }

    @Override
    public final boolean isDate() {
        return TextFactory.isDateFormat(formatKind);
    }

    public FormattedNumberCell(int i, double number, String format, double scale) {
        super(i, 2);
        this.number = number;
        this.format = format;
        // getText reads formatKind, not format, so format only records the raw string.
        this.formatKind = LocaleSpec.stripMarkup(format);
        this.scale = scale;
    }
}
