package app.layout;

import app.codec.Insets;

/**
 * The DrawingML text-body properties of a text frame (the bodyPr a text body's getBodyProperties
 * gives): the text insets, whether the text stays upright when the shape turns, the text direction
 * (1 and 4 turn it by 90 degrees, 2, 3, 5 and 6 by -90, as PieLabelLayout.textRotation reads them)
 * and the vertical anchor.
 */
public class BodyProperties {
    /** Empty (all sides 0) until the reader sets them. */
    public Insets insets = new Insets();
    public boolean upright;
    public int textDirection;
    public int verticalAnchor;
    /** The text warp of the body and its parameters (PieLabelLayout warps the label text by them); no reader sets them yet, so no text is warped. */
    public Object warp;
    public Object warpParams;

    public Insets insets() {
        return this.insets;
    }

    public boolean isUpright() {
        return this.upright;
    }

    public int textDirection() {
        return this.textDirection;
    }

    public int verticalAnchor() {
        return this.verticalAnchor;
    }

    /** The label style of the text body (PieLabelLayout lays out its blocks as labels). */
    private BodyLabelStyle labelStyle = new BodyLabelStyle();

    public BodyLabelStyle labelStyle() {
        return this.labelStyle;
    }
}
