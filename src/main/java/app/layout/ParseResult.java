package app.layout;

/** What parsing an SVG picture gives (PictureRenderer): the drawing's root and its packed size (width as float bits in the low 32 bits, height in the high). */
public final class ParseResult {
    public Object root;
    public long size;
}
