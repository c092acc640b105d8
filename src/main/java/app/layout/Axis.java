package app.layout;

import app.codec.AlignmentUtil;
import app.codec.MessageFormatter;
import app.codec.NameTree;

/**
 * Common settings of a chart axis.
 */
public class Axis implements ChartTitleOwner, Cloneable, CopyableValue {
    public TitleFormat title;
    public int builtInUnit = 0;
    public double customUnitValue = 1.0;
    public Axis2 chart;
    public NameTree<ExtensionEntry> extensions;

    /**
     * Return the caption for this axis.
     *
     * @return the title
     */
    @Override
    @Deprecated
    public TitleElement getTitle() {
        return this.title;
    }
    
    /**
     * Set the builtInUnit.
     *
     * @param value the new built in unit
     */
    public void setBuiltInUnit(int value) {
        // The checks apply only when the axis belongs to a chart that has an owner; a detached
        // axis accepts any value. Unit 1 is refused for chart type 16, and unit 11 is refused for
        // every other type.
        if (this.chart != null && this.chart.operator != null) {
            int c = this.chart.operator.getChartType();
            if (value == 1 && c == 16) {
                throw new IllegalArgumentException(
                        "The AxisBuiltInUnit.Custom value is not allowed in MS Office 2016 new charts.");
            }
            if (value == 11 && c != 16) {
                throw new IllegalArgumentException(MessageFormatter.format(
                        "The AxisBuiltInUnit.Percentage value is not supported by the {0} chart type.", c));
            }
        }
        this.builtInUnit = value;
    }

    /**
     * Return a value indicating whether the axis has a title.
     *
     * @return true, if is visible
     */
    @Override
    @Deprecated
    public boolean isVisible() {
        return this.title != null;
    }


    /**
     * Return the display unit label: the title's own label if set, otherwise
     * a label built from the built-in unit; null when there is no title.
     *
     * @param lm the lm
     * @return the display unit label
     */
    @Override
    @Deprecated
    public TextBlock getDisplayUnitLabel(LayoutState lm) {
        // Returns null when there is no title. A label set on the title wins over any text built
        // from builtInUnit.
        TextBlock tb = null;
        if (this.title != null) {
        	tb = this.title.label;
        	if (tb == null) {
                String s;
                switch (this.builtInUnit) {
                case 2:
                    s = "Billions";
                    break;
                case 4:
                    s = "Hundreds";
                    break;
                case 6:
                    s = "Millions";
                    break;
                case 9:
                    s = "Thousands";
                    break;
                case 10:
                    s = "Trillions";
                    break;
                default:
                	// Units without a word label fall here, including the custom unit 1 and the
                	// unset 0. They are shown as "x " plus the unit value. Values below 1e-9 or
                	// above 99999999999 use scientific form; for example, builtInUnit 5 gives "x "
                	// with 100000 in general form.
                	double unitValue = this.getUnitValue();
                	boolean useNumeric = unitValue < 1.0E-9 || unitValue > 99999999999D;
                    s = MessageFormatter.format("x {0}"
                    		, (useNumeric) ? AlignmentUtil.formatScientific(unitValue) : AlignmentUtil.formatGeneral(unitValue));
                    break;
                }
                tb = TextFactory.createText(s);
            }
        }
        return tb;
    }

    /**
     * Specifies the appearance of major tick marks.
     *
     * @return the major tick type
     */
    @Override
    @Deprecated
    public int getMajorTickType() {
        // chart must be set here. Orientation codes 0, 1 and 2 map to tick types 5, 6 and 7, and
        // any other code maps to 4.
        switch (this.chart.getOrientationCode()) {
        case 0:
            return 5;
        case 1:
            return 6;
        case 2:
            return 7;
        default:
        	return 4;
        }
    }

    /**
     * Return the axis unit value.
     *
     * @return the unit value
     */
    public final double getUnitValue() {
        // The custom unit 1 returns customUnitValue as stored. Unit 0 and unknown units return 1,
        // so they scale nothing.
        switch (this.builtInUnit) {
        case 10:
            return 1000000000000D;
        case 2:
            return 1000000000;
        case 3:
            return 100000000;
        case 6:
            return 1000000;
        case 7:
            return 10000000;
        case 5:
            return 100000;
        case 8:
            return 10000;
        case 9:
            return 1000;
        case 4:
            return 100;
        case 1:
            return this.customUnitValue;
        default:
            return 1;
        }
    }

    /**
     * An axis is defined if a built-in unit is set, a title exists or it
     * carries extensions.
     *
     * @return true, if the axis is defined
     */
    public final boolean isDefined() {
        // && binds tighter than ||, so extensions count only when present and non-empty.
        return builtInUnit != 0 || title != null || extensions != null && extensions.size() > 0;
    }

    @Override
    public final boolean isEmpty() {
        return !isDefined();
    }

    /**
     * Return a deep copy of the receiver.
     *
     * @return the axis
     */
    public final Axis copy() {
        Axis result;
        try {
            // clone() is shallow. title and extensions are replaced below so the copy shares
            // neither with the original; chart stays shared.
            result = (Axis) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.title != null)
            result.title = this.title.copy();
        if (this.extensions != null)
            result.extensions = EntryHolder.copyEntries(this.extensions);
        return result;
    }

}
