package app.layout;

/** What parsing an SVG picture gives (PictureRenderer): the drawing's root and its packed size (width as float bits in the low 32 bits, height in the high). */
public final class ParseResult {
    public Object root;
    public long size;
    /** Whether the root element is shown (SvgDocumentBuilder.render). */
    public boolean visible;
    /** The document's named elements and its CSS styles, as the builder's context kept them. */
    public Object namedElements;
    public Object cssStyles;

    public ParseResult() {
    }

    public ParseResult(Object root, long size, boolean visible, Object namedElements, Object cssStyles) {
        this.root = root;
        this.size = size;
        this.visible = visible;
        this.namedElements = namedElements;
        this.cssStyles = cssStyles;
    }
}
