package app.layout;

/** A shaped cluster: the code points it stands for and the glyph parts that draw them. */
public final class Glyph {
    public int[] codes;
    public GlyphPart[] parts;

    public Glyph(int[] codes, GlyphPart[] parts) {
        this.codes = codes;
        this.parts = parts;
    }

    /** The text of a run: the code points of its glyphs in order. */
    public static String toText(Glyph[] glyphs) {
        StringBuilder sb = new StringBuilder();
        for (Glyph glyph : glyphs) {
            for (int code : glyph.codes) {
                sb.appendCodePoint(code);
            }
        }
        return sb.toString();
    }
}
