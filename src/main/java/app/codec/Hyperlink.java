package app.codec;

/**
 * The link a drawn shape carries: the area it covers, the address it points to and the target
 * frame (ShapeLayoutBuilder hangs it on the shape's drawing when the shape has an href).
 */
public final class Hyperlink {
    public final Rectangle bounds;
    public final String address;
    public final String target;

    public Hyperlink(Rectangle bounds, String address, String target) {
        this.bounds = bounds;
        this.address = address;
        this.target = target;
    }
}
