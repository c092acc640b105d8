/*
 * Mutable record for one layout item: frame, visibility, index, cost, weight and offset box.
 */
package app.layout;

public final class LayoutEntry {
    public int index;
    public double cost;
    public double weight;
    public FrameInfo frame;
    public boolean visible;
    public OffsetValue box;

    public LayoutEntry(FrameInfo frame, boolean visible) {
        this.frame = frame;
        this.visible = visible;
    }
}
