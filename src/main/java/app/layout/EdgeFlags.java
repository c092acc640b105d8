package app.layout;

/**
 * Whether one point of a shape's path lies past the shape's offset on each axis (SeriesRenderer
 * sets one per point when the shape has an offset; a coordinate given by a formula never clips).
 */
public final class EdgeFlags {
    public final boolean clipX;
    public final boolean clipY;

    public EdgeFlags(boolean clipX, boolean clipY) {
        this.clipX = clipX;
        this.clipY = clipY;
    }
}
