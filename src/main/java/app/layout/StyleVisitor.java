package app.layout;

// Stand-in: the draw context a text-effects shape is drawn with (Span2 builds one from a text frame, the layout context's marker and a shape style, and hands it to ShapeUtil); no caller shows where its theme and colour map come from (neutral results: both null, the three parts kept as given).
public class StyleVisitor extends DrawContext {
    public TextFrame frame;
    public Marker marker;
    public ShapeStyleBase styleBase;

    public StyleVisitor(TextFrame frame, Marker marker, ShapeStyleBase styleBase) {
        super(null, null);
        this.frame = frame;
        this.marker = marker;
        this.styleBase = styleBase;
    }
}
