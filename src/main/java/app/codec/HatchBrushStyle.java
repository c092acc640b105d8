package app.codec;

/** A WMF hatched brush (BS_HATCHED): its hatch style and the colour of its lines. */
public final class HatchBrushStyle extends ShapeStyleBase {
    public final int style;
    public final Color2 color;

    public HatchBrushStyle(int style, Color2 color) {
        this.style = style;
        this.color = color;
    }
}
