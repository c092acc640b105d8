package app.layout;

// Result type of Span2.children, written from its caller FieldConverter: the span's child list, whose last child the
// caller sets to the closing paragraph of a header or footer after prepareChildren. A plain holder.
public final class SpanChildren {
    public Object lastChild;
}
