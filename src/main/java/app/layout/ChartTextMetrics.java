// Stand-in: result type of LayoutState.metrics, written from its caller TrendlineLabelLayout (unitSize, getStyle(), getFont(), getSize()); no file sets it or gives its values.
package app.layout;

public final class ChartTextMetrics {
    /** The unit a label row is measured in (TrendlineLabelLayout multiplies by it). */
    public float unitSize;

    // Stand-in: the renderer the label fills and strokes are made with is not given; none.
    public ChartRenderer getStyle() {
        return null;
    }

    // Stand-in: the size TrendlineLabelLayout places a trendline label's legend key with is not given; 0.
    public float getSize() {
        return 0f;
    }

    // Stand-in: the label font defaults are not given; none.
    public ChartFontDefaults getFont() {
        return null;
    }
}
