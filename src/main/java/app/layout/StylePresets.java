// Stand-in: the theme colour ids and colour modifiers of the built-in chart styles whose entry StyleTable does not spell out (styles 1, 9, 17 ... take the first, 2, 10, 18 ... the second, style 41 its own); no file gives them, so each is null, as StyleTable's own entries for styles 3-8 give null modifiers: ChartRenderer.getColor then gives no colour (its null test), fillModifier/lineModifier (ColorTableLookup) take pickStyle's null-edits path of generated tints and shades, and getWidths/getEditContexts hand the null on to ChartStyleLineRef/StyleInfo, which only hold it. An empty array would throw there (index % 0).
package app.layout;

public final class StylePresets {
    public static final int[] firstWidths = null;
    public static final int[] secondWidths = null;
    public static final EditContext[] firstContexts = null;
    public static final EditContext[] secondContexts = null;
    public static final EditContext[] style41Contexts = null;
    public static final int[] style41Widths = null;

    private StylePresets() {
    }
}
