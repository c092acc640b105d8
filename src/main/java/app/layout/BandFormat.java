package app.layout;

/** One band format of a surface chart (c:bandFmt): the band's index and its shape properties. */
public class BandFormat {
    public final int index;
    public final LabelStyle shapeStyle;

    public BandFormat(int index, LabelStyle shapeStyle) {
        this.index = index;
        this.shapeStyle = shapeStyle;
    }
}
