/*
 * A static block fills one table that every instance shares. It holds style 1, style 33, one style
 * per entry of COLOR_INDICES at keys from 35 upward, and style 41. The constructor picks its entry
 * by the chart's style setting once the parent constructor has run.
 */
package app.layout;

/**
 * Each renderer takes its style from the shared table, keyed by the chart's style number.
 */
public final class DefaultStyles extends ChartRenderer {
    public static StyleTable2 defaultTable;

    public DefaultStyles(LayoutState state) {
        super(state);
        style = defaultTable.getStyle(state.settings.style);
    }

    static {
        StyleTable2 table = new StyleTable2();
        defaultTable = table;
        TextStyle style1 = new TextStyle(new ChartStyleLineRef(12, StyleConstants.fromPercent(75.0)));
        defaultTable.setStyle(1, style1);
        TextStyle style33 = new TextStyle(new ChartStyleLineRef(0, StyleConstants.fromPercent(75.0)), new StyleInfo(0, 0, StyleConstants.fromPercent(20.0)), null);
        defaultTable.setStyle(33, style33);

        for (int j = 0; j < StyleConstants.COLOR_INDICES.length; ++j) {
            TextStyle colorStyle = new TextStyle(new ChartStyleLineRef(0, StyleConstants.fromPercent(75.0)), new StyleInfo(0, StyleConstants.COLOR_INDICES[j], StyleConstants.fromPercent(20.0)), null);
            defaultTable.setStyle(j + 35, colorStyle);
        }

        // Style 41 is set after the loop, so it holds even if the color keys reach 41.
        TextStyle style41 = new TextStyle(null, new StyleInfo(0, 0, StyleConstants.fromPercent(95.0)), null);
        defaultTable.setStyle(41, style41);
    }
}
