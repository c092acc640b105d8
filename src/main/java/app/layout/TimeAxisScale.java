/*
 * A date-based axis scale with units coded 1 for days, 2 for months and 3 for years. It picks a
 * base unit from the spacing of the data points, and a major unit and step from how many labels
 * fit along the axis. It then lays out one slot per base unit between a start and an end date.
 * lastDate(...) gives the start of that range and firstDate(...) the end. Every loop steps with
 * shiftDate from a fixed start date. buildLabels may update baseUnit, majorUnit and majorStep,
 * which computeTicks and adjustValue then read.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.JsonFormattable;
import app.codec.MathUtil;
import app.codec.MathUtil2;
import app.codec.Rectangle;
import java.util.ArrayList;

public final class TimeAxisScale extends AxisScale {
    /**
     * Unit 1 adds d days in milliseconds, 86400000 per day, so fractional days are kept. Unit 3
     * adds whole years, and any other unit adds whole months. For months and years d is truncated
     * toward zero.
     */
    public static JsonFormattable shiftDate(JsonFormattable date, double d, int i) {
        if (i == 1) {
            return date.addScaled(d, 86400000);
        }
        if (i != 3) {
            // A date on its month's last day stays on a last day. Jan 31 plus one month goes to
            // Feb 1, then to Mar 1, then back one day to the end of February.
            if (date.getDay() == JsonFormattable.daysInMonth(date.getYear(), date.getMonth())) {
                return date.addDays(1.0d).addMonths((int) d).addDays(-1.0d);
            }
            return date.addMonths((int) d);
        }
        return date.addYears((int) d);
    }

    public TimeAxisScale(Axis2 axis2) {
        super(axis2);
    }

    @Override
    public final DataCell[] listTicks() {
        // The tick step starts as the axis maximum value. With an automatic minimum it becomes
        // majorStep halved on the primary axis, or divided by 5 otherwise. It never falls below 1.
        double maxValue = this.axis.getMaxValue();
        if (this.axis.isAutoMinimum()) {
            maxValue = this.majorStep / (this.axis.isPrimary() ? 2.0d : 5.0d);
        }
        if (maxValue < 1.0d) {
            maxValue = 1.0d;
        }
        JsonFormattable lastDate = lastDate(getPoints());
        JsonFormattable firstDate = firstDate(getPoints());
        ArrayList arrayList = new ArrayList();
        JsonFormattable date = lastDate;
        int i = 0;
        // Stops at the end date or when either date is missing. Each tick is recomputed from the
        // start, e.g. start day 0, step 2 and end day 5 give ticks at days 0, 2 and 4.
        while (date != firstDate && date != null && firstDate != null && date.getTicks() < firstDate.getTicks()) {
            arrayList.add(new FormattedNumberCell(i, date.toValue(), "", this.axis.getTitleNode().getUnitValue()));
            arrayList.size();
            i++;
            date = shiftDate(lastDate.getDate(), ((double) i) * maxValue, ((Integer) this.axis.properties.get(15)).intValue());
        }
        return (DataCell[]) arrayList.toArray(new DataCell[0]);
    }

    public final JsonFormattable firstDate(DataCell[] dataPointArr) {
        // With an automatic bottom border, the end is the last point whose value is not NaN,
        // scanning from the back, or maxValue when all are NaN. Otherwise it is the border's
        // value. The end is not aligned to the base unit.
        JsonFormattable defaultDate = JsonFormattable.maxValue;
        if (this.axis.getAxisFormat().getBorderBottom().auto) {
            for (int length = dataPointArr.length - 1; length >= 0; length--) {
                if (!Double.isNaN(dataPointArr[length].getValue())) {
                    return JsonFormattable.fromValue(dataPointArr[length].getValue());
                }
            }
            return defaultDate;
        }
        return JsonFormattable.fromValue(this.axis.getAxisFormat().getBorderBottom().value);
    }

    public final JsonFormattable lastDate(DataCell[] dataPointArr) {
        // The start is the first point whose value is not NaN when the top border is automatic, or
        // the border value otherwise. Every path, including the minValue fallback, is aligned to
        // baseUnit.
        JsonFormattable defaultDate = JsonFormattable.minValue;
        if (this.axis.getAxisFormat().getBorderTop().auto) {
            for (int i = 0; i < dataPointArr.length; i++) {
                if (!Double.isNaN(dataPointArr[i].getValue())) {
                    return TextFactory.alignToUnit(JsonFormattable.fromValue(dataPointArr[i].getValue()), this.baseUnit);
                }
            }
            return TextFactory.alignToUnit(defaultDate, this.baseUnit);
        }
        return TextFactory.alignToUnit(JsonFormattable.fromValue(this.axis.getAxisFormat().getBorderTop().value), this.baseUnit);
    }

    @Override
    public final NumberToken computeTicks(DataCell[] dataPointArr) {
        // The returned token carries index 0 on a reversed axis and the point count otherwise.
        boolean reversed = this.axis.isReversed();
        boolean onMajorStep = false;
        int length;
        if (reversed) {
            length = 0;
        } else {
            length = dataPointArr.length;
        }
        DataCell dataPoint = dataPointArr[findAnchorIndex(dataPointArr)];
        double direction = this.axis.isReversed() ? -1.0d : 1.0d;
        // The tick value is the anchor point's date moved one base unit forward, or backward on a
        // reversed axis. E.g. an anchor of Mar 1 with month units gives Apr 1.
        double value = shiftDate(JsonFormattable.fromValue(dataPoint.getValue()), direction, this.baseUnit).toValue();
        DataCell marked = null;
        // The reference point is the first valid point on a reversed axis and the last valid one
        // otherwise. If no point is valid, onMajorStep stays false.
        if (this.axis.isReversed()) {
            for (int i = 0; i < dataPointArr.length; i++) {
                if (dataPointArr[i].isValid()) {
                    marked = dataPointArr[i];
                    break;
                }
            }
        } else {
            for (int i = dataPointArr.length - 1; i >= 0; i--) {
                if (dataPointArr[i].isValid()) {
                    marked = dataPointArr[i];
                    break;
                }
            }
        }
        if (marked != null) {
            // True when the tick value matches the reference date shifted by majorStep in
            // majorUnit, compared with a tolerance rather than exactly.
            onMajorStep = MathUtil.nearlyEquals(value, shiftDate(JsonFormattable.fromValue(marked.getValue()), this.majorStep, this.majorUnit).toValue());
        }
        return new NumberToken(length, value, onMajorStep);
    }

    @Override
    public final DataCell[] buildLabels(DataCell[] dataPointArr) {
        // Units and step are recomputed only for group index 0, a zero label offset or
        // auto-scaling. In other cases the current baseUnit, majorUnit and majorStep are reused
        // for the slots below.
        if (this.axis.getGroupIndex() == 0 || this.axis.getLabelOffset() == 0 || this.axis.isAutoScale()) {
            JsonFormattable lastDate = lastDate(dataPointArr);
            JsonFormattable firstDate = firstDate(dataPointArr);
            Axis2 axis2 = this.axis;
            LayoutState l = axis2.chartContext;
            Rectangle rectangle = axis2.bounds;
            float min = TextFactory.getLineHeight(axis2.getChart(), l);
            // Without rotation, a label gets one line height along a stacked axis and the diagonal
            // of a line-height square, about 1.41 heights, along other axes.
            float sqrt = (float) Math.sqrt((double) ((min * min) + (min * min)));
            PropertySet2 properties = l.registry.getDefaults().shapeModel;
            ParagraphProperties paragraph = l.registry.getDefaults().paragraph;
            ChartRenderer fonts = l.registry.styleResolver;
            RotationSpec rotationSpec = (RotationSpec) this.axis.getChart().getProperties().getProperty(8);
            // With a non-zero rotation, the label size is measured from the widest word of any
            // formatted date label instead.
            if (rotationSpec != null && MathUtil.isNonZero(rotationSpec.getAngle())) {
                FormattedNumberCell firstCell = dataPointArr[0] instanceof FormattedNumberCell ? (FormattedNumberCell) dataPointArr[0] : null;
                String titleText = this.axis.getTitleText();
                int useDefault;
                if (this.axis.getTitleFormat() == null || this.axis.getTitleFormat().enabled) {
                    useDefault = 1;
                } else {
                    useDefault = 0;
                }
                String str = firstCell == null ? null : firstCell.formatKind;
                String n = this.axis.operator.getSheet().getBook().getSettings().defaultDateFormat;
                DefaultRange pattern = TextFactory.pattern;
                // A general title text, or a title format that is absent or enabled, is replaced
                // by the first cell's format kind. When that cell has none, the book's default
                // date format is used.
                if (LocaleSpec.isGeneral(titleText) || useDefault != 0) {
                    if (str == null) {
                        titleText = n;
                    } else {
                        titleText = str;
                    }
                }
                int length = dataPointArr.length;
                float widestWidth = 0.0f;
                String widestWord = "";
                for (int i = 0; i < length; i++) {
                    if (!(dataPointArr[i] == null || Double.isNaN(dataPointArr[i].getValue()) || !dataPointArr[i].isDate())) {
                        String t = TextFactory.formatDateValue(JsonFormattable.fromValue(dataPointArr[i].getFloatValue()), titleText);
                        // Labels are split on whitespace and commas, so the widest single word
                        // sizes the label, not the whole text.
                        for (String word : new DefaultRange("[\\s,]", 32).split(t)) {
                            float width = TextFactory.measureWidth(word, this.axis.getChart(), this.axis.chartContext);
                            if (width > widestWidth) {
                                widestWord = word;
                                widestWidth = width;
                            }
                        }
                    }
                }
                LegendLayout a3 = LegendLayout.layoutLabel(TextFactory.createText(widestWord), new LegendSettings(this.axis.getChart(), this.axis.getChartAxis(), properties, paragraph, fonts, rectangle.width), l, true);
                // Label width becomes the larger of the measured width and the diagonal, plus half
                // a line height. Label height is at least one line height.
                float max = Math.max(a3.bounds.width, sqrt) + (min / 2.0f);
                min = Math.max(a3.bounds.height, min);
                sqrt = max;
            }
            // Count of labels that fit: axis height over line height when stacked, otherwise axis
            // width over label width.
            int orientation = (int) (this.axis.isStackedOrientation() ? rectangle.height / min : rectangle.width / sqrt);
            // 864000000000 ticks make one day
            int abs = Math.abs((int) (JsonFormattable.subtract(firstDate, lastDate).ticks / 864000000000L));
            // Days per label is the larger of two values. One is the span over the gaps between
            // points, used only with more than 2 points. The other is the span over the labels
            // that fit. E.g. 90 days, 10 points and 5 fitting labels give max(10, 18) = 18.
            int max2 = Math.max(dataPointArr.length > 2 ? abs / (dataPointArr.length - 1) : 0, abs / Math.max(1, orientation));
            // A zero result, or a result above 1 when more labels fit than there are days, falls
            // back to a one-day step.
            double step = (max2 == 0 || (max2 > 1 && orientation > abs)) ? 1 : max2;
            double e2 = MathUtil2.round(step / 365.0d);
            double e3 = MathUtil2.round(step / 28.0d);
            boolean noLabelOffset = this.axis.getLabelOffset() == 0;
            if (noLabelOffset) {
                // A step of about a year or more picks years (3), about 28 days or more picks
                // months (2), and anything shorter picks days (1). E.g. a 400-day step picks
                // years.
                if (e2 >= 1.0d) {
                    majorUnit = 3;
                } else if (e3 >= 1.0d) {
                    majorUnit = 2;
                } else {
                    majorUnit = 1;
                }
            }
            if (this.axis.getGroupIndex() == 0) {
                JsonFormattable date = new JsonFormattable();
                int minGapDays = 365;
                // Finds the smallest day gap between consecutive valid date points, skipping the
                // last point and capped at 365. With fewer than 3 points no gap is measured, so
                // years are chosen.
                for (int i3 = 0; i3 < dataPointArr.length - 1; i3++) {
                    if (!(dataPointArr[i3] == null || Double.isNaN(dataPointArr[i3].getValue()) || !dataPointArr[i3].isDate())) {
                        JsonFormattable pointDate = JsonFormattable.fromValue(dataPointArr[i3].getFloatValue());
                        if (i3 > 0) {
                            minGapDays = Math.min(minGapDays, Math.abs((int) (JsonFormattable.subtract(date, pointDate).ticks / 864000000000L)));
                        }
                        date = pointDate;
                    }
                }
                this.baseUnit = ((double) minGapDays) >= 365.0d ? 3 : ((double) minGapDays) >= 28.0d ? 2 : 1;
            }
            // Auto-scaling sets majorStep in the chosen major unit: the rounded month or year
            // count, or the raw day step.
            if (this.axis.isAutoScale()) {
                if (majorUnit == 2) {
                    this.majorStep = (double) ((int) e3);
                } else if (majorUnit != 3) {
                    this.majorStep = step;
                } else {
                    this.majorStep = (double) ((int) MathUtil2.round(e2));
                }
            } else if (noLabelOffset) {
                // For a day base unit, picks the smallest major unit whose label count fits,
                // taking a month as 28 days. E.g. 300 days, majorStep 2 and 20 fitting labels: 150
                // exceeds 20, but 300/56 ≈ 5.4 fits, so months.
                if (this.baseUnit == 1) {
                    if (((double) abs) / this.majorStep <= ((double) orientation)) {
                        majorUnit = 1;
                    } else if (((double) abs) / (this.majorStep * 28.0d) <= ((double) orientation)) {
                        majorUnit = 2;
                    } else {
                        majorUnit = 3;
                    }
                } else {
                    majorUnit = this.baseUnit;
                }
            }
        }
        JsonFormattable lastDate2 = lastDate(dataPointArr);
        JsonFormattable firstDate2 = firstDate(dataPointArr);
        // Slot count is the number of base units from start to end, rounded up and at least 1.
        // E.g. day 0 to day 5 in days gives 5 slots, for days 0 to 4.
        int length = 1;
        if (JsonFormattable.lessThan(shiftDate(lastDate2.getDate(), 1.0d, this.baseUnit), firstDate2)) {
            for (JsonFormattable date2 = lastDate2; JsonFormattable.lessThan(date2, firstDate2); date2 = shiftDate(lastDate2.getDate(), (double) length, this.baseUnit)) {
                length++;
            }
        }
        // Slots are counted from the start date's year, month and day only.
        JsonFormattable date3 = new JsonFormattable(lastDate2.getYear(), lastDate2.getMonth(), lastDate2.getDay());
        DataCell[] dataPointArr2 = new DataCell[length];
        JsonFormattable date4 = date3;
        JsonFormattable date5 = date4;
        int majorCount = 0;
        for (int i7 = 0; i7 < dataPointArr2.length; i7++) {
            // A slot becomes a labelled major cell only when its date equals the next major date
            // exactly; other slots become unlabelled NumberTokens. A major date that falls between
            // slots is never matched, so every later slot stays unlabelled. With daily slots and a
            // 2-day majorStep, slots 0, 2 and 4 get labels.
            if (JsonFormattable.areEqual(date4, date5)) {
                dataPointArr2[i7] = new FormattedNumberCell(i7, date5.toValue(), this.axis.getTitleText(), this.axis.getTitleNode().getUnitValue());
                majorCount++;
                date4 = shiftDate(date3, this.majorStep * ((double) majorCount), majorUnit);
            } else {
                dataPointArr2[i7] = new NumberToken(i7, date5.toValue(), false);
            }
            // Slot dates and major dates are both recomputed from the start, so month-end dates do
            // not drift.
            date5 = shiftDate(date3, (double) (i7 + 1), this.baseUnit);
        }
        return finishLabels(dataPointArr2);
    }

    @Override
    public final double adjustValue(double d) {
        // Non-date axes return the value unchanged. An empty point array throws here.
        if (!getPoints()[0].isDate()) {
            return d;
        }
        JsonFormattable N = JsonFormattable.fromValue(d).getDate();
        JsonFormattable N2 = JsonFormattable.fromValue(getOrigin()).getDate();
        int i = this.baseUnit;
        // With month units the value snaps to the origin's day plus the whole-month difference,
        // e.g. origin Jan 15 and value Mar 3 give Mar 15. Years snap the same way by whole years.
        // With day units only getDate() of the value is kept.
        if (i == 2) {
            N = shiftDate(N2, (double) (((N.getYear() - N2.getYear()) * 12) + (N.getMonth() - N2.getMonth())), 2);
        } else if (i == 3) {
            N = shiftDate(N2, (double) (N.getYear() - N2.getYear()), 3);
        }
        return N.toValue();
    }
}
