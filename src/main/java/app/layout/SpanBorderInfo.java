package app.layout;

// Result type of Span2.getBorderInfo(), written from its caller FrameContext: the span's border, of which the caller reads
// the width (0: no border). A plain holder; nothing here sets it.
public final class SpanBorderInfo {
    public int width;
}
