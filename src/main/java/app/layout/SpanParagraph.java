package app.layout;

// Result type of Span2.getParagraph(), written from its caller ShapeRunNode: the paragraph a span lies in, of which
// the caller reads the format (level, isPositioned).
public final class SpanParagraph {
    // Stand-in: no file shows the paragraph's format, so a fresh one with nothing set.
    public SpanParagraphFormat getFormat() {
        return new SpanParagraphFormat();
    }
}
