/*
 * Builds a chart renderer whose text style comes from the style table entry chosen by the layout
 * settings. The style's widths and edit contexts form the line reference, and the style index
 * selects a row of styleIndexTable. Fill and line modifiers are then picked by index from that
 * style.
 */
package app.layout;

public final class ColorTableLookup extends ChartRenderer {
    public static int[] mapping = { 3, 8, 10, 11, 9, 1, 7, 4, 2 };

    public ColorTableLookup(LayoutState layoutState) {
        super(layoutState);

        ChartStyleLineRef ele;
        {
            int styleId = layoutState.settings.style;
            StyleTable.checkStyle(styleId);

            var widths = StyleTable.getWidths(styleId);
            var contexts = StyleTable.getEditContexts(styleId);

            ele = new ChartStyleLineRef(widths, contexts);
        }

        var style = StyleTable.getStyle(layoutState.settings.style, false);

        int styleIndex = layoutState.settings.style;
        StyleTable.checkStyle(styleIndex);
        var styleEntry = StyleTable.styleIndexTable[(styleIndex - 1) / 8];

        super.style = new TextStyle(ele, style, styleEntry);
    }

    @Override
    public final EditContext fillModifier(int index) {
       	// Both pick by the index: fill modifiers from the style's fill reference, line modifiers from its line reference.
       	return pickStyle(index, this.style.fillRef.modifiers);
    }

    @Override
    public final EditContext lineModifier(int index) {
        return pickStyle(index, this.style.lineRef.modifiers);
    }
}
