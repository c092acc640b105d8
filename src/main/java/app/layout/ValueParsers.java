package app.layout;

import app.codec.TabAlignments;

/**
 * The attribute values of the chart part readers (BaseCodec, AxisReader) by the codes the chart model keeps;
 * each table is read with parse(value, fallback), the fallback being the code a missing or unknown value gets.
 */
public final class ValueParsers {
    /**
     * How blank cells are plotted (c:dispBlanksAs), ChartDefinition.dispBlanksAs: 0 gap (the points stay missing),
     * 1 span (ChartPlotter fills them along the line between the known points), 2 zero (ChartPlotter plots 0).
     */
    public static final TabAlignments dispBlanksAs = new TabAlignments(true);
    /**
     * Where the legend goes (c:legendPos), SeriesInfo.orientation: 1 b, 2 l, 3 r, 4 t, 5 tr, as the legend
     * layout (TrendlineLabelLayout.layoutLabels) places it at the bottom, left, right, top and top right.
     */
    public static final TabAlignments legendPosition = new TabAlignments(true);
    /**
     * The bar direction (c:barDir), group key 15: 0 bar (horizontal bars, TrendlineRenderer.isHorizontal), 1 col.
     */
    public static final TabAlignments barDirection = new TabAlignments(true);
    /**
     * How the series of a group stack (c:grouping), group key 12: 1 percentStacked, 2 stacked
     * (AxisOptions.getGrouping, ChartPlotter's percent totals); the unstacked groupings keep the fallback 0.
     */
    public static final TabAlignments grouping = new TabAlignments(true);
    /**
     * The built-in display units of an axis (c:builtInUnit, cx:units unit), Axis.builtInUnit, by the factor
     * Axis.getUnitValue gives each code; 11 percentage, which Axis.setBuiltInUnit allows only in a cx chart (1 is
     * the custom unit, set from c:custUnit, not by name).
     */
    public static final TabAlignments unitParser = new TabAlignments(true);
    /**
     * Where an axis crosses its cross axis (c:crosses), axis key 5: 0 autoZero, 1 max, 2 min (Axis2.getPlacement;
     * c:crossesAt gives 3).
     */
    public static final TabAlignments axisPosParser = new TabAlignments(true);
    /** Whether the value axis crosses between categories (c:crossBetween), axis key 8: 0 between (Axis2.isBetweenTicks), 1 midCat. */
    public static final TabAlignments crossBetweenParser = new TabAlignments(true);
    /**
     * The direction of an axis's scaling (c:orientation), ComputedStyle.spanDefault: 0 maxMin (Axis2.isReversed),
     * 1 minMax, its default.
     */
    public static final TabAlignments orientationParser = new TabAlignments(true);

    /**
     * The position of an axis (c:axPos), axis key 3 (Axis2.setOrientation): 0 b, 1 l, 2 r, 3 t. 1 and 2 are the
     * vertical ones (Axis2.isVertical; BaseCodec turns a bar chart's category axis to 1 and its value axis to 0),
     * FlowLayout gives 1 the left margin and 2 the right, and Axis2.getNormalizedPosition swaps 1 with 2 and 0 with
     * 3 when the axis crosses at the far end of its cross axis.
     */
    public static final TabAlignments displayModeParser = new TabAlignments(true);
    /** An axis's tick label position (AxisReader). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments tickLabelParser = new TabAlignments(true);
    /** An axis's label alignment (AxisReader). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments labelParser = new TabAlignments(true);
    /** A legend's position attribute (BaseCodec). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments legendPositionAttribute = new TabAlignments(true);
    /** A legend's align attribute (BaseCodec). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments legendAlignAttribute = new TabAlignments(true);
    /** A series' shape (BaseCodec). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments shape = new TabAlignments(true);
    /** What a bubble size represents (BaseCodec). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments sizeRepresents = new TabAlignments(true);
    /** The type of a pie-of-pie chart (BaseCodec). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments ofPieType = new TabAlignments(true);
    /** How a pie-of-pie chart splits its points (BaseCodec). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments splitType = new TabAlignments(true);
    /** A radar chart's style (BaseCodec). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments radarStyle = new TabAlignments(true);
    /** A scatter chart's style (BaseCodec). */
    // Stand-in: no file shows the table's names and codes; every value gets the fallback.
    public static final TabAlignments scatterStyle = new TabAlignments(true);

    /** A tick mark position (AxisReader, axis key 17 and the axis z order). */
    // Stand-in: no file shows the names and codes.
    public static int parseTickPos(String value) {
        return 0;
    }

    static {
        String[] blanks = {"gap", "span", "zero"};
        for (int i = 0; i < blanks.length; i++) {
            dispBlanksAs.put(blanks[i], i);
        }
        legendPosition.put("b", 1);
        legendPosition.put("l", 2);
        legendPosition.put("r", 3);
        legendPosition.put("t", 4);
        legendPosition.put("tr", 5);
        barDirection.put("bar", 0);
        barDirection.put("col", 1);
        grouping.put("percentStacked", 1);
        grouping.put("stacked", 2);
        unitParser.put("billions", 2);
        unitParser.put("hundredMillions", 3);
        unitParser.put("hundreds", 4);
        unitParser.put("hundredThousands", 5);
        unitParser.put("millions", 6);
        unitParser.put("tenMillions", 7);
        unitParser.put("tenThousands", 8);
        unitParser.put("thousands", 9);
        unitParser.put("trillions", 10);
        unitParser.put("percentage", 11);
        displayModeParser.put("b", 0);
        displayModeParser.put("l", 1);
        displayModeParser.put("r", 2);
        displayModeParser.put("t", 3);
        axisPosParser.put("autoZero", 0);
        axisPosParser.put("max", 1);
        axisPosParser.put("min", 2);
        crossBetweenParser.put("between", 0);
        crossBetweenParser.put("midCat", 1);
        orientationParser.put("maxMin", 0);
        orientationParser.put("minMax", 1);
    }

    private ValueParsers() {
    }

    /**
     * A date axis's time unit (c:baseTimeUnit, c:majorTimeUnit, c:minorTimeUnit; axis keys 4, 13, 15): 1 days,
     * 2 months, 3 years, as TimeAxisScale.shiftDate steps dates by them; anything else is 0, the unit left to
     * the axis (TimeAxisScale picks the base unit from the points' spacing).
     */
    public static int parseMode(String value) {
        if ("days".equals(value)) {
            return 1;
        }
        if ("months".equals(value)) {
            return 2;
        }
        if ("years".equals(value)) {
            return 3;
        }
        return 0;
    }
}
