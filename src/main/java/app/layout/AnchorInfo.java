package app.layout;

/**
 * The anchor rectangle of a shape (shape property 4156) as its anchor record holds it: the left, top, right
 * and bottom edges. EscherConverter reads it from the anchor record whose id matches the shape's and writes it
 * back as one.
 */
public final class AnchorInfo {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public AnchorInfo(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
