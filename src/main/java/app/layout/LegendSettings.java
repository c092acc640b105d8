package app.layout;

/**
 * What a chart text block (a legend entry, a data label, an axis or trendline label) is laid out
 * with by LegendLayout.layoutLabel: the element's text properties, its shape style, the chart's
 * default run and paragraph properties, the renderer of its frame, and the width it may take. The
 * paragraph properties built from the text properties' paragraph template on the first paragraph
 * are kept here for the later ones.
 */
public final class LegendSettings {
    public ChartTextProperties defaults;
    public LabelStyle labelStyle;
    public PropertySet2 runStyle;
    public ParagraphProperties baseParagraph;
    public ChartRenderer renderer;
    public float width;
    public ParagraphProperties paragraphProperties;

    public LegendSettings(ChartTextProperties defaults, LabelStyle labelStyle, PropertySet2 runStyle, ParagraphProperties baseParagraph, ChartRenderer renderer, float width) {
        this.defaults = defaults;
        this.labelStyle = labelStyle;
        this.runStyle = runStyle;
        this.baseParagraph = baseParagraph;
        this.renderer = renderer;
        this.width = width;
    }

    public final PropertySet2 getRunStyle() {
        return this.runStyle;
    }
}
