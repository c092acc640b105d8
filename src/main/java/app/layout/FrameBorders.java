// Stand-in: the border widths of a frame, read from its properties, the document settings and a style value (DrawingProperties builds one per call from property 2210 of its style source); it reads no widths here (neutral results: getBorderWidth gives 0).
package app.layout;

public class FrameBorders {
    public PropertyStore properties;
    public DocumentSettings context;
    public int style;

    public FrameBorders(PropertyStore properties, DocumentSettings context, int style) {
        this.properties = properties;
        this.context = context;
        this.style = style;
    }

    /** The width of one side (DrawingProperties reads 0 to 3), in twentieths of a point. */
    public int getBorderWidth(int side, boolean resolve) {
        return 0;
    }
}
