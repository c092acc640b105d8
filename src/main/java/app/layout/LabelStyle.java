package app.layout;

/**
 * The shape properties of a chart part (series, point, label, gridline): its line format, made
 * on first use. A copy owns its own line format.
 */
public class LabelStyle implements Cloneable {
    public MarkItem marker;
    /** The part's fill format (a picture fill draws a picture marker). */
    public FillBase fill;

    public final FillBase getFormat() {
        return this.fill;
    }

    public final MarkItem getOutline() {
        if (this.marker == null) {
            this.marker = new MarkItem();
        }
        return this.marker;
    }

    /** True while nothing is set: no line format, or one without properties (LabelConfig.shouldShowText). */
    public final boolean isEmpty() {
        return this.marker == null || this.marker.size() == 0;
    }

    public final LabelStyle duplicate() {
        LabelStyle copy;
        try {
            copy = (LabelStyle) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.marker != null) {
            copy.marker = this.marker.copy();
        }
        return copy;
    }

    /** The line width (LineChartRenderer scales the series lines' width for the lines it draws). */
    // Stand-in: no file sets it; 0.
    public double width;

    // Stand-in: the label's position kind (TrendlineLabelLayout places the label by it).
    public int getPosition() { return 0; }
}
