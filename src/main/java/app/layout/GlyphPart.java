package app.layout;

/** One glyph of a shaped run: its glyph id, advance and offsets, all in font units. */
public final class GlyphPart {
    public int index;
    public short advance;
    public short xOffset;
    public short yOffset;

    public GlyphPart(int index, short advance, short xOffset, short yOffset) {
        this.index = index;
        this.advance = advance;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
}
