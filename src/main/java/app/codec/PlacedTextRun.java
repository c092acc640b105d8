// Stand-in: a run of text placed on the page (GlyphRunWriter.writeGlyphRun walks its text and places each glyph from its packed origin through its transform); no file makes one (neutral values: no text, origin 0, identity transform).
package app.codec;

public final class PlacedTextRun {
    public String text = "";
    public long origin;
    public Matrix2 transform = new Matrix2();
}
