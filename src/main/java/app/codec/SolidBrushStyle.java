package app.codec;

/** A WMF brush of one colour. */
public final class SolidBrushStyle extends ShapeStyleBase {
    public final Color2 color;

    public SolidBrushStyle(Color2 color) {
        this.color = color;
    }
}
