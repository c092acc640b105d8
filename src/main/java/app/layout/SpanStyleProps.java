package app.layout;

// Result type of Span2.getStyleProps(), written from its caller BoxLayout: the span's style properties, of which the caller
// reads wrapped (the range start's and the first span's flag that governs the border walks). A plain holder; nothing here sets it.
public final class SpanStyleProps {
    public boolean wrapped;
}
