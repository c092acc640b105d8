package app.layout;

import app.codec.Color2;

/**
 * The outline drawn around the glyphs of a run: width and distance from the text in points, a line
 * kind, its paint colour, and the blending and glow switches. beforeChange runs before each write.
 */
public class LineProperties {
    public float lineWidth;
    public float textDistance;
    public int kind;
    public Color2 paintColor = Color2.EMPTY;
    public boolean blending;
    public boolean glow;
    /** Bit 1: the width is set, bit 2: the distance is set. */
    public int explicit;

    public void beforeChange() {
    }

    public final void setLineWidth(float width, boolean set) {
        beforeChange();
        lineWidth = width;
        explicit = set ? explicit | 1 : explicit & ~1;
    }

    public final void setTextDistance(float distance, boolean set) {
        beforeChange();
        textDistance = distance;
        explicit = set ? explicit | 2 : explicit & ~2;
    }

    public final void setKind(int kind) {
        beforeChange();
        this.kind = kind;
    }
}
