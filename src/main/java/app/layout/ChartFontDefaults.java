// Result type of ChartTextMetrics.getFont(), written from its caller TrendlineLabelLayout, which hands family and size to LegendSettings as its run style and base paragraph.
package app.layout;

public final class ChartFontDefaults {
    public PropertySet2 family;
    public ParagraphProperties size;
}
