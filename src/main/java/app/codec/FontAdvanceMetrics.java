package app.codec;

// Result type of FontInfo.primary / FontInfo.alternate, written from its callers LayoutNode3.measureWidth and
// MathTextElement.baselineOffset: an advance and an ascent in font units, which the caller scales with FontInfo.glyphOffset. A plain holder; nothing here sets it (0).
public final class FontAdvanceMetrics {
    public int advance;
    public int ascent;
}
