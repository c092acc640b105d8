/*
 * Builds the text pieces of one chart data label (value, category, percentage, bubble size and
 * cell-range text) from an integer-keyed PropertyBag and the ranges of a Series, and joins them
 * with appendLabel. Derived objects (format options, label options, label list, effect params) are
 * read from the bag on first use and kept in fields, so a label that has already read them does
 * not see later bag changes. getLabelText can replace the cached label options with a copy that
 * carries a colour. getPercentageLabel fills a cache array on the value range, and every label of
 * that range then reads it. copy() deep-copies only the bag and the format options.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BooleanHash;
import app.codec.Color2;
import app.codec.JsonFormattable;
import app.codec.MathUtil;
import app.codec.MathUtil2;
import app.codec.ContentTypeTable;

import java.util.Arrays;

public class LabelConfig implements Cloneable {

    public static final ContentTypeTable FIELD_NAMES = new ContentTypeTable("CELLRANGE", "VALUE", "CATEGORYNAME", "SERIESNAME", "PERCENTAGE");
    /** The field types a data label's rich text may hold, in the order DataLabel switches on. */
    public static final ContentTypeTable LABEL_TYPES = new ContentTypeTable("CATEGORYNAME", "BUBBLESIZE", "PERCENTAGE", "SERIESNAME", "CELLRANGE");
    /**
     * Integer-keyed label settings. Key 1 feeds isDeleted, 2 getPosition, 3 getIndex, 4 getSeries,
     * 5 the number format, 6 the separator, 8 showsCategoryName, 10 isCustomText, 14
     * showsCellRange, 15 the label list, 16 the format options and 17 the custom label options.
     */
    public PropertyBag properties;
    /**
     * Supplies the chart type that appendLabel tests against 7 and 8; getValueLabel also reads
     * secondary axis format options from it when it is an AxisParams.
     */
    public AxisOptions operator;
    /**
     * These four fields cache their getters' results and stay null until first use.
     */
    public TextBlock formatOptions;
    public ChartTextProperties labelOptions;
    public LabelStyle labelList;
    public EffectParams effectParams;
    /**
     * Cell index into the series' value range, used by getLabelText and getPercentageLabel;
     * getValueLabel may use key 3 (getIndex) instead.
     */
    public int pointIndex;

    /**
     * A general format returns the cell's own text ("" for a null cell); any other format formats
     * the numeric value, with 0 standing for a null cell.
     */
    public static String formatLabel(DataCell cellData, String timeFormatCode) {
        if (LocaleSpec.isGeneral(timeFormatCode)) {
            return cellData == null ? "" : cellData.getText();
        }
        return TextFactory.formatGeneral(cellData != null ? cellData.getValue() : 0.0f, timeFormatCode);
    }

    /**
     * The first piece goes in bare; each later piece is preceded by the separator and a space, so
     * appending "12" to "Q1" with separator ";" gives "Q1; 12". A null str still adds the
     * separator when sb is non-empty.
     */
    public final void appendLabel(StringBuilder sb, String str) {
        String charSequence;
        if (sb.length() != 0) {
            PropertyBag propertyBag = this.properties;
            // This case covers chart types 7 and 8 with keys 8 and 10 set, keys 7, 11 and 12 clear
            // and no own key 6. The bag's separator is then used only when the store's parent
            // holds key 6 and the bag is not marked inherited.
            if ((this.operator.getChartType() == 8 || this.operator.getChartType() == 7)
                    && (((Boolean) propertyBag.get(8)) && ((Boolean) propertyBag.get(10))
                    && !((Boolean) propertyBag.get(7)) && !((Boolean) propertyBag.get(11))
                    && !((Boolean) propertyBag.get(12)))
                    && !propertyBag.has(6)) {
                CopyableProvider holder = ((StyleStore) propertyBag.store).parent;
                if (holder == null || propertyBag.inherited || !((StyleStore) holder.getStore()).contains(6)) {
                    // no own separator available, fall back to the default one
                    charSequence = LabelDefaults.SEPARATOR;
                } else {
                    charSequence = (String) propertyBag.get(6);
                }
            } else {
                charSequence = (String) propertyBag.get(6);
            }
            // A null separator still gets the trailing space.
            if (charSequence != null) {
                sb.append(charSequence);
            }
            sb.append(' ');
        }
        if (str != null) {
            sb.append(str);
        }
    }

    /**
     * The format is chosen in this order: own number format, then the cell's formatKind when it
     * has one, then the holder default. Side effect: a colour resolved by that format
     * becomes fill 19 on the label options.
     */
    public final String getLabelText(Series series) {
        // The point is looked up by pointIndex, not by key 3.
        DataCell cellData = series.getValueRange().getCell(this.pointIndex);
        String effectiveNumberFormat = series.getValueRange().getHolder().defaultFormat;
        FormattedNumberCell numberValue = (FormattedNumberCell) (FormattedNumberCell.class.isInstance(cellData) ? cellData : null);
        // Only numeric cells can take a colour from the format; any other cell goes straight to
        // formatting.
        if (numberValue != null) {
            if (hasNumberFormat()) {
                effectiveNumberFormat = getNumberFormat().script;
            } else if (numberValue.formatKind != null) {
                effectiveNumberFormat = numberValue.formatKind;
            }
            if (!LocaleSpec.isGeneral(effectiveNumberFormat)) {
                Color2 resolve = FormatColorResolver.resolveColor(cellData.getValue(), effectiveNumberFormat);
                if (!resolve.isEmpty()) {
                    // With custom label options, getLabelOptions may return the key-17 object held
                    // by the bag itself, so it is copied first to keep the colour off that shared
                    // object.
                    if (hasCustomLabel()) {
                        this.labelOptions = getLabelOptions().copy();
                    }
                    getLabelOptions().getRunProperties().setProp(19, new SolidColorFill(ColorBase.fromColor(resolve)));
                }
            }
        }
        // The text is formatted by formatValueOrText from the label's own number format only;
        // effectiveNumberFormat above affects just the colour.
        return formatValueOrText(cellData);
    }

    public final String getValueLabel(Series series) {
        // When the category holder's useFlag is set, the cell is found by key 3 (getIndex);
        // otherwise it is found by pointIndex.
        DataCell cell = (DataCell) series.getCategoryRange().getHolder().getStorage()
                .getAt(series.getCategoryRange().getHolder().useFlag ? getIndex() : this.pointIndex);
        // Missing cells and cells whose text is "#N/A" yield "".
        if (!DataCell.isMissing(cell) && !"#N/A".equals(cell.getText())) {
            boolean isInstance = FormattedNumberCell.class.isInstance(cell);
            FormattedNumberCell numberValue = (FormattedNumberCell) (isInstance ? cell : null);
            String str;
            if (hasNumberFormat()) {
                str = getNumberFormat().script;
            } else if (numberValue != null) {
                str = numberValue.formatKind;
                if (str == null) {
                    str = series.getCategoryRange().getHolder().defaultLabel;
                }
            } else {
                str = series.getCategoryRange().getHolder().defaultLabel;
            }
            // Non-numeric cells return their raw text, and the format chosen above is not used for
            // them.
            if (numberValue == null) {
                return cell.getText();
            }
            // A date is turned into a serial value. When operator is an AxisParams, that value is
            // combined with its secondary axis format options before it is formatted with str.
            if (cell.isDate()) {
                JsonFormattable formatter = TextFactory.toSerial(cell.getValue());
                AxisOptions baseOperator = this.operator;
                AxisParams operandSource = (AxisParams) (AxisParams.class.isInstance(baseOperator) ? baseOperator : null);
                return TextFactory.formatDateValue(operandSource != null
                        ? TextFactory.combine(formatter, operandSource.getSecondary().getSettings().formatOptions)
                        : formatter, str);
            }
            return formatLabel(cell, str);
        }
        return "";
    }

    public final String getPercentageLabel(Series c) {
        // Without key 5 the percentage uses "0%".
        String number = getNumberFormat() != null ? getNumberFormat().script : "0%";
        DataRange category = c.getValueRange();
        int i = this.pointIndex;

        // The cache lives on the shared DataRange and is built once, by whichever label asks
        // first. That label's format fixes the rounding for every later label of the range.
        if (category.cache == null) {
            category.cache = new double[category.getHolder().getCount()];
            int length = category.getHolder().getCount();
            NumberToken[] valueTokens = new NumberToken[length];

            double scale = category.getScale();

            char decimalSeparator = AlignmentUtil.getDecimalSeparator();
            // Formatting 1/3 shows how many places the format displays: if it renders as "33.3%"
            // with a '.' separator, the kept characters are "33.3".
            String formatNumber = TextFactory.formatGeneral(1.0d / 3.0d, number);

            StringBuilder builder = new StringBuilder();
            int percentages = 0;

            for (int j = 0; j < formatNumber.length(); j++) {
                char charAt = formatNumber.charAt(j);
                if (charAt == '%') {
                    percentages++;
                }

                if (Character.isDigit(charAt) || charAt == decimalSeparator) {
                    builder.append(charAt);
                }

            }

            // number of decimal places the formatted percentage shows
            String numericsOnly = builder.toString();
            // Each '%' adds two places because a percentage scales by 100. "33.3" adds one more
            // place after the separator, so that format gives 3, meaning fractions shown to 0.001.
            int digits = percentages * 2;
            int separatorLoc = numericsOnly.indexOf(decimalSeparator);
            if (separatorLoc > 0) {
                digits += numericsOnly.length() - (separatorLoc + 1);
            }

            // Capped at 15 places, the same precision the error tokens below keep.
            int floorDouble = Math.min(digits, 15);
            int count = 0;
            double d = 0.0d;

            // Each value is divided by the range's scale unless the scale is about 1; missing
            // cells count as 0.
            for (int j = 0; j < category.getHolder().getCount(); j++) {
                DataCell cell = category.getCell(j);
                double value;
                if (DataCell.isMissing(cell)) {
                    value = 0.0d;
                } else if (MathUtil.approxEquals(1.0d, scale)) {
                    value = cell.getValue();
                } else {
                    value = cell.getValue() / scale;
                }

                // The unrounded value is cached; only the remainder adjustment below changes it.
                category.cache[j] = value;

                double roundTo = MathUtil2.roundTo(value, floorDouble, 1);
                double pow = Math.pow(10.0d, 15.0d);
                // Each token keeps the point index and its absolute rounding error, truncated to
                // 15 decimal places.
                valueTokens[j] = new NumberToken(j, MathUtil2.truncate(Math.abs(value - roundTo) * pow) / pow);

                d += Math.abs(roundTo);
            }
            // spread the rounding remainder over the values with the largest rounding error
            double remainder = 1.0d - d;
            double abs = Math.abs(remainder);

            // A non-finite remainder, such as one coming from a zero scale, skips the adjustment.
            if (!MathUtil.isNotFinite(remainder)) {
                double percent = abs * 100.0d;
                // The adjustment runs only when the rounded values miss 1 by at least one percent
                // and number is a general format.
                if (!(percent < 1.0d) && LocaleSpec.isGeneral(number)) {
                    Arrays.sort(valueTokens);

                    // The step is one unit of the last shown place, signed like the remainder:
                    // floorDouble 2 and remainder 0.02 give +0.01.
                    double step = (remainder / abs) * (1.0d / Math.pow(10.0d, floorDouble));

                    // A percent of 2 rounds to 2, so the last two tokens of the sorted array each
                    // get one step; no more steps are taken than there are points.
                    int round = (int) Math.round(percent);
                    while (count < round && count < length) {
                        count++;
                        category.cache[valueTokens[length - count].index] = category.cache[valueTokens[length - count].index] + step;
                    }
                }
            }
        }

        double[] cache = category.cache;
        // A point past the cached length shows 0.
        return TextFactory.formatGeneral(i >= cache.length ? 0.0d : cache[i], number);
    }

    /**
     * Missing cells give "" unless their value is NaN, in which case their text is shown.
     */
    public final String formatValueOrText(DataCell cell) {
        String script;
        if (DataCell.isMissing(cell)) {
            return cell != null && Double.isNaN(cell.getValue()) ? cell.getText() : "";
        }
        if (hasNumberFormat()) {
            script = getNumberFormat().script;
        } else {
            script = "";
        }
        // Custom text (key 10) with a general own format passes a null format to formatLabel.
        // Otherwise the own script is used, or "" when there is none.
        return formatLabel(cell, (!isCustomText() || !LocaleSpec.isGeneral(script)) ? script : null);
    }

    public final boolean hasNumberFormat() {
        // True only when key 5 holds a LocaleSpec whose enabled flag is false.
        return getNumberFormat() != null && !getNumberFormat().enabled;
    }

    public final LocaleSpec getNumberFormat() {
        return (LocaleSpec) this.properties.get(5);
    }

    public final TextBlock getFormatOptions() {
        // A null key-16 value is not kept, so the bag is read again on the next call.
        if (this.formatOptions == null) {
            this.formatOptions = (TextBlock) this.properties.get(16);
        }
        return this.formatOptions;
    }

    public final ChartTextProperties getLabelOptions() {
        if (this.labelOptions == null) {
            // With custom label options this is the key-17 object itself, shared with the bag;
            // otherwise it is a new ChartTextProperties that the bag does not hold.
            this.labelOptions = hasCustomLabel() ? (ChartTextProperties) this.properties.get(17) : new ChartTextProperties();
        }
        return this.labelOptions;
    }

    public final boolean shouldShowText() {
        // False only when keys 15 and 16 are both present and the label list is non-empty.
        return !this.properties.has(15) || getLabelList().isEmpty() || !this.properties.has(16);
    }

    public final boolean hasCustomLabel() {
        return this.properties.get(17) != null && shouldShowText();
    }

    public final LabelStyle getLabelList() {
        if (this.labelList == null) {
            // When key 15 is absent, an empty LabelStyle is created and kept here but not written
            // back to the bag.
            this.labelList = this.properties.get(15) == null ? new LabelStyle() : (LabelStyle) this.properties.get(15);
        }
        return this.labelList;
    }

    public final EffectParams getSeries() {
        if (this.effectParams == null) {
            EffectParams local = (EffectParams) this.properties.getLocal(4);
            EffectParams inherited = (EffectParams) this.properties.getInherited(4);
            EffectParams result;
            // When the label has both its own and an inherited key 4, a copy of its own value is
            // used, with skew and stretch taken from the inherited one. Otherwise the bag's
            // resolved value is used, and a null result is read again on the next call.
            if (local != null && inherited != null) {
                result = local.copy();
                result.skew = inherited.skew;
                result.stretch = inherited.stretch;
            } else {
                result = (EffectParams) this.properties.get(4);
            }
            this.effectParams = result;
        }
        return this.effectParams;
    }


    public LabelConfig(PropertyBag properties, AxisOptions operator) {
        // The passed bag is wrapped in a new PropertyBag, and all caches start empty.
        this.properties = new PropertyBag(properties);
        this.operator = operator;
    }

    /**
     * Unboxing throws NullPointerException if key 3 has no value. The same holds for getPosition,
     * showsCellRange and isCustomText.
     */
    public int getIndex() {
        return ((Integer) this.properties.get(3)).intValue();
    }

    public boolean showsCellRange() {
        return ((Boolean) this.properties.get(14)).booleanValue();
    }

    public boolean isCustomText() {
        return ((Boolean) this.properties.get(10)).booleanValue();
    }

    public boolean isDeleted() {
        Object inherited = this.properties.getInherited(1);
        // Only the inherited key 1 counts; a value set on this bag itself is not read.
        return inherited != null && ((Boolean) inherited).booleanValue();
    }

    /** Whether the label shows the category name (key 8, as appendLabel and SeriesCollection.buildLabelText read it). */
    public boolean showsCategoryName() {
        return ((Boolean) this.properties.get(8)).booleanValue();
    }

    /** The point's bubble size as the label shows it, formatted as its value is; "" when the range lacks it. */
    public final String bubbleSizeText(Series series) {
        DataCell cell = series.getBubbleRange().getCell(getIndex());
        return cell == null ? "" : formatValueOrText(cell);
    }

    /**
     * The point's text from the cell range the labels take their text from (the series' extension range, which
     * Series.hasChartExtension checks); "" when the series has none or the range lacks the point.
     */
    public final String cellRangeText(Series series) {
        if (!series.hasChartExtension()) {
            return "";
        }
        DataCell cell = series.getExtensionRange().getCell(getIndex());
        return cell == null ? "" : cell.getText();
    }

    // Stand-in: the style index the label's leader lines are styled with (LabelUtil.applyRanges hands it to
    // TextFactory.apply as its index); no file shows whether it is the point's own index or its position, so 0.
    public int resolve() {
        return 0;
    }

    public final void setIndex(int i) {
        // Key 3 feeds getIndex, bubbleSizeText and cellRangeText; the cached fields are left as
        // they are.
        this.properties.set(3, i);
    }

    public final boolean isEmpty() {
        return this.properties.isEmpty();
    }

    public final int getPosition() {
        return ((Integer) this.properties.get(2)).intValue();
    }

    public final LabelConfig copy() {
        Object obj;
        try {
            // A field-by-field clone, so labelOptions, labelList, effectParams and operator stay
            // shared with the original.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable; the exception is wrapped so that
            // copy throws no checked exception.
            throw new IllegalStateException(e);
        }
        LabelConfig result = (LabelConfig) obj;
        if (this.properties != null) {
            // The copy gets its own bag and format options, so editing its properties does not
            // reach this label.
            result.properties = this.properties.copy();
        }
        if (this.formatOptions != null) {
            result.formatOptions = this.formatOptions.copy();
        }
        return result;
    }

    /** The label's manual layout (DataLabel places a label with one at position 7, fitted to the viewport). */
    // Stand-in: no file shows the property key a data label's layout is kept under.
    public ManualLayout getManualLayout() {
        return null;
    }
}
