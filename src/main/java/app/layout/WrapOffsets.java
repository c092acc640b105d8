// Stand-in: the left and right wrap distances of a floating block (FloatingBlockLayout.expandBounds widens the bounds by them); it measures nothing here (neutral results: 0).
package app.layout;

public class WrapOffsets {
    public FloatingBlockLayout layout;
    public int wrapType;
    public int left;
    public int right;

    public WrapOffsets(FloatingBlockLayout layout, int wrapType) {
        this.layout = layout;
        this.wrapType = wrapType;
    }
}
