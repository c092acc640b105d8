// Stand-in: the wrap measures of a floating block in a chain (FloatingBlockLayout builds it from itself and its wrap type); it measures nothing here (neutral results: 0).
package app.layout;

public class WrapMetrics {
    public FloatingBlockLayout layout;
    public int wrapType;
    public int offsetX;
    public int indent;
    public int widthReduction;

    public WrapMetrics(FloatingBlockLayout layout, int wrapType) {
        this.layout = layout;
        this.wrapType = wrapType;
    }
}
