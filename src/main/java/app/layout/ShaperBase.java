package app.layout;

/** Shapes text spans and nodes into glyphs: widths, counts and glyph arrays, and keeps them across merges and splits. */
public abstract class ShaperBase {
    public abstract void release(Span2 span);
    public abstract void mergeText(TextNode5 node, TextNode5 other);
    public abstract void splitText(TextNode5 node, TextNode5 other, int i);
    public abstract int glyphCount(TextNode5 node);
    public abstract int rangeWidth(TextNode5 node, int from, int to);
    public abstract char charAt(Span2 span, int index);
    public abstract int glyphWidth(Span2 span, int index);
    public abstract int totalWidth(Span2 span);
    public abstract Glyph[] getGlyphs(Span2 span);
    public abstract void mergeNodes(SizedNode node, SizedNode other);
    public abstract void splitNodes(SizedNode node, SizedNode other, int n);
}
