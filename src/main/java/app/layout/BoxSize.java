package app.layout;

/** A width and a height, in points. */
public final class BoxSize {
    public float width;
    public float height;

    public BoxSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
