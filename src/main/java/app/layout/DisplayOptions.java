package app.layout;

/**
 * Display options of the layout options (ShapeStyle2.shapeProperties), plain values read by the text converters:
 * revisionMode (FieldConverter builds the formatting annotations of FormattingDescriber when it is non-zero), mode
 * (which style sources FormattingDescriber annotates: 1 paragraphs, 2 also lists and tables), thick, dashed and
 * lineMode (Span2.hasVisibleBorder decides by them whether a span shows its border), rightToLeft (FieldConverter's
 * bidi order of rows and paragraphs).
 */
public final class DisplayOptions {
    public int mode;
    public int revisionMode;
    public boolean thick;
    public boolean dashed;
    public int lineMode;
    public boolean rightToLeft;
}
