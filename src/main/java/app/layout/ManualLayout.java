package app.layout;

/**
 * The manual layout of a chart element (legend, title, data label, plot area): x and y place it,
 * width and height size it, each as a fraction of the chart; NaN where the element keeps its own.
 * With edge modes x/y are the left/top edge and width/height the right/bottom edge; otherwise
 * (factor) x/y move the element from where it would be and width/height are its size.
 * layoutTarget inner sizes the plot area without its tick labels.
 */
public final class ManualLayout implements Cloneable {
    public boolean innerTarget;
    public boolean xEdge;
    public boolean yEdge;
    public boolean widthEdge;
    public boolean heightEdge;
    public double x = Double.NaN;
    public double y = Double.NaN;
    public double width = Double.NaN;
    public double height = Double.NaN;

    public ManualLayout copy() {
        try {
            return (ManualLayout) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
