package app.codec;

// Result type of FontInfo.primary / FontInfo.alternate, written from its caller LayoutNode3.measureWidth: an advance in font
// units, which the caller scales with FontInfo.glyphOffset. A plain holder; nothing here sets it (0).
public final class FontAdvanceMetrics {
    public int advance;
}
