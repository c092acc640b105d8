package app.layout;

// Result type of Span2.getAttributes(), written from its caller LineBreakRules: the span's attributes, of which the caller reads
// includePassThrough (a pass-through span counts only when it is set). A plain holder; nothing here sets it.
public final class SpanAttributes {
    public boolean includePassThrough;
}
