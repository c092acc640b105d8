/*
 * Holds a number together with its display traits: currency, digit grouping, decimal count and
 * parentheses for negatives. parse reads user text in the current locale, checks grouping
 * positions, handles a leading minus and a trailing percent, and records how many decimals were
 * typed. combine, of and ofPair make a new value whose traits are the union of those on the number
 * values they are given. getText turns the traits back into a pattern or a configured
 * DecimalFormat to produce the display string.
 */
package app.layout;
import app.util.BitmapUtils;

import app.common.text.StringConcat;
import app.layout.ref.DoubleHolder;
import app.codec.AlignmentUtil;
import app.codec.AppEnvironment;
import app.layout.core.FormatCache;
import app.codec.LocaleContext;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.text.DecimalFormat;

// Formatted number: value, currency flag, grouping flag, decimal count and negative-parentheses flag
public class FormattedNumberValue extends AbstractValue {
    /**
     * Symbols that parse removes when the locale's own currency text is absent; finding one does
     * not set the currency flag.
     */
    public static String[] currencySymbols = {"$", "€", "¥", "£", "CHF", "C$", "kr", "HK$", "р", "₽"};
    public double value;
    public boolean currency;
    public boolean grouping;
    public int decimals;
    public boolean negativeParens;

    // Parse number from string
    public static FormattedNumberValue parse(String str) {
        int i = 0;
        if (!StringUtil.isNonEmpty(str)) {
            return null;
        }
        // A lone "-" is left as is; a longer text loses its minus here and the parsed value is
        // negated at the end.
        if (str.length() > 1 && str.charAt(0) == '-') {
            str = str.substring(1, str.length() - 1 + 1);
            i = 1;
        }
        boolean grouping = str.indexOf(AlignmentUtil.groupingSeparator()) != -1;
        str = AlignmentUtil.stripSymbols(str);
        boolean currency;
        String stripped = StringUtil.removeAll(str, AlignmentUtil.currencyText());
        // Only the locale's currency text sets currency to true; otherwise the first matching
        // symbol from the list is cut out and the flag stays false.
        if (MessageFormatter.isSameText(stripped, str)) {
            for (String symbol : currencySymbols) {
                String withoutSymbol = StringUtil.removeAll(str, symbol);
                if (!MessageFormatter.isSameText(withoutSymbol, str)) {
                    str = withoutSymbol;
                    break;
                }
            }
            currency = false;
            stripped = str;
        } else {
            currency = true;
        }
        int percentIndex = stripped.indexOf('%');
        boolean isPercent = percentIndex != -1;
        double divValue = isPercent ? 0.01 : 1.0;
        String numText = StringUtil.cleanDigits(stripped);
        // The cleaned number text must be exactly as long as the text before the percent sign, so
        // anything after the sign rejects the input.
        if (isPercent && numText.length() != percentIndex) {
            return null;
        }
        int dot = numText.indexOf(AlignmentUtil.decimalSeparator());
        // Counts characters after the decimal separator; a percent adds two, so "12.5%" gives 1+2
        // = 3 decimals and a value of 12.5 × 0.01 = 0.125.
        int dotsDecs = dot == -1 ? 0 : numText.length() - dot - 1;
        if (isPercent) {
            dotsDecs += 2;
        }
        boolean validGrouping = true;
        int groupingSize = FormatCache.defaultFormat(AppEnvironment.current().locale).getGroupingSize();
        if (groupingSize != 0) {
            char group = AlignmentUtil.groupingSeparator();
            char decimal = AlignmentUtil.decimalSeparator();
            int idx = numText.indexOf(group);
            if (idx != -1) {
                while (true) {
                    int next = numText.indexOf(group, idx + 1);
                    if (next == -1) {
                        break;
                    }
                    // With a group size of 3, separators must be 4 characters apart: "1,234,567"
                    // has them at 1 and 5 and passes, "1,23,456" at 1 and 4 fails.
                    if (next - idx != groupingSize + 1) {
                        validGrouping = false;
                        break;
                    }
                    idx = next;
                }
                // the decimal separator must follow the last group separator at group distance
                if (validGrouping) {
                    int decIdx = numText.indexOf(decimal);
                    if (decIdx != -1 && (decIdx < idx || decIdx - idx != groupingSize + 1)) {
                        validGrouping = false;
                    }
                }
            }
        }
        if (!validGrouping) {
            return null;
        }
        AlignmentUtil.localeContext.get();
        // Tries the locale's number format first, then a plain fallback, then the text with the
        // currency text cut at its position, then the fallback again.
        double val = LocaleContext.parseWith(numText, FormatCache.numberFormats.get(AppEnvironment.current().locale));
        if (Double.isNaN(val)) {
            val = LocaleContext.parseFallback(numText);
        }
        if (Double.isNaN(val)) {
            String ct = AlignmentUtil.currencyText();
            int ci = numText.indexOf(ct);
            String t = ci == 0 ? numText.substring(ct.length()) : (ci > 0 ? MessageFormatter.substringAt(numText, ci, ct.length()) : numText);
            val = LocaleContext.parseFallback(t);
        }
        if (Double.isNaN(val)) {
            AlignmentUtil.localeContext.get();
            val = LocaleContext.parseFallback(numText);
        }
        if (!Double.isNaN(val)) {
            return new FormattedNumberValue(divValue * (i != 0 ? -val : val), currency, grouping, dotsDecs);
        }
        return null;
    }

    // Combine value set with number properties (currency/grouping/negativeParens)
    public static FormattedNumberValue combine(FunctionArguments values, double value, int decimals) {
        FormattedNumberValue result = new FormattedNumberValue(value);
        if (decimals >= 0) {
            result.decimals = decimals;
        }
        FunctionArguments.ValueIterator it = values.new ValueIterator();
        while (it.hasNext()) {
            AbstractValue item = it.nextValue();
            if (item.getCode() != 3) continue;
            FormattedNumberValue other = (FormattedNumberValue) item;
            if (other.currency) {
                result.currency = true;
            }
            if (other.grouping) {
                result.grouping = true;
            }
            if (other.negativeParens) {
                result.negativeParens = true;
            }
        }
        return result;
    }

    // Merge properties from a single value
    public static FormattedNumberValue of(AbstractValue source, double value, int decimals) {
        FunctionArguments values = new FunctionArguments();
        BitmapUtils.addTo(values.items, source);
        return combine(values, value, decimals);
    }

    // Merge properties from two values
    public static FormattedNumberValue ofPair(AbstractValue first, AbstractValue second, double value, int decimals) {
        FunctionArguments values = new FunctionArguments();
        BitmapUtils.addTo(values.items, first);
        BitmapUtils.addTo(values.items, second);
        return combine(values, value, decimals);
    }

    @Override
    public final boolean fillDouble(DoubleHolder holder) {
        holder.value = this.value;
        return true;
    }

    // Format number to display string with currency/grouping/decimals
    @Override
    public final String getText() {
        double value = this.value;
        boolean currency = this.currency;
        boolean grouping = this.grouping;
        int decimals = this.decimals;
        boolean negativeParens = this.negativeParens;
        if (decimals > 15) {
            decimals = 15;
        }
        String result;
        // The pattern starts as "#,##0" or "0"; after the point the first digit is a forced "0"
        // only when the integer part is 0, and all others are optional "#". So 0.5 with 2 decimals
        // gives "0.0#", and 3.25 with 2 decimals gives "0.##".
        if (!currency) {
            result = grouping ? "#,##0" : "0";
            if (decimals > 0) {
                result = StringConcat.joinTwoStrings(result, ".");
            }
            for (int i = 0; i < decimals; i++) {
                if (i != 0 || (int) value != 0) {
                    result = StringConcat.buildTwoStrings(result, "#").toString();
                } else {
                    result = StringConcat.buildTwoStrings(result, "0").toString();
                }
            }
            result = LocaleContext.formatWith(value, result, false, negativeParens);
        } else {
            // The formatter fetched for the locale is changed in place: a positive count fixes
            // both minimum and maximum fraction digits, otherwise the minimum is set to 2.
            DecimalFormat df = FormatCache.numberFormats.get(AppEnvironment.current().locale);
            if (decimals > 0) {
                df.setMinimumFractionDigits(decimals);
                df.setMaximumFractionDigits(decimals);
            } else {
                df.setMinimumFractionDigits(2);
            }
            if (!grouping) {
                df.setGroupingUsed(false);
            }
            String sym = StringConcat.newBuilderFromString("(").append(df.getCurrency().getSymbol(AppEnvironment.current().locale)).toString();
            // Parentheses wrap only negative values, with "(" plus the currency symbol as prefix
            // and ")" as suffix.
            if (negativeParens && value < 0.0) {
                df.setNegativePrefix(sym);
                df.setNegativeSuffix(")");
            }
            result = AlignmentUtil.stripSymbols(df.format(value));
        }
        return result;
    }

    public FormattedNumberValue(double value) {
        this.value = value;
        // Decimals are counted from the formatted text after '.', so a text of "2.5" gives 1, and
        // no point gives 0.
        String s = AlignmentUtil.formatDouble(value);
        int p = s.indexOf(46);
        this.decimals = p != -1 ? s.substring(p + 1).length() : 0;
    }

    public FormattedNumberValue(double value, boolean currency, boolean grouping, int decimals) {
        this.value = value;
        this.currency = currency;
        this.grouping = grouping;
        this.decimals = decimals;
    }

    /**
     * A resolver's non-null result is used as is and returns false in the pair's flag; otherwise
     * the value is formatted with the run list and the flag is the opposite of asInput.
     */
    public static ResultPair formatValue(double value, CharRunList list, boolean asInput, boolean localized, FieldPictureFormatter resolver) {
        ValueFactory.isNullOrEmpty(list);
        if (resolver != null) {
            String formatStr = list.toText();
            String result = resolver.resolve(value, formatStr);
            if (result != null) {
                return new ResultPair(CharRunList.parseSimple(result), false);
            }
        }
        return new ResultPair((CharRunList) AlignmentUtil.formatNumber(value, list, false, asInput, localized, ValueFactory.INSTANCE), !asInput);
    }

    @Override
    public final ResultPair createRun(CharRunList list, boolean asInput, boolean localized, FieldPictureFormatter resolver) {
        return formatValue(this.value, list, asInput, localized, resolver);
    }

    @Override
    public final boolean asBoolean() {
        return this.value != 0.0;
    }

    @Override
    public final double asDouble() {
        return this.value;
    }

    @Override
    public final int getCode() {
        return 3;
    }
}
