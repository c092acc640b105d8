// Stand-in: the extent of a font measured by name, size and style (Measurer.measure; PieLabelLayout takes the tallest label line's height from it); no file shows how a font is measured, so the height is 0 and the labels are not shifted up.
package app.layout;

public final class FontExtent {
    public static final FontExtent NONE = new FontExtent();

    public float height() {
        return 0.0f;
    }
}
