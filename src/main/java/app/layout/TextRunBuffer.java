/*
 * Accumulates text in a StringBuilder alongside font, color, paragraph, style, field, bookmark and
 * shape tables. address reports the current text length, which is where the next appended char
 * will sit. writeText emits the whole text as two bytes per char.
 */
package app.layout;

import app.codec.DataWriter;

public final class TextRunBuffer {
    public int position;
    public HtmlSaveOptions fontTable = new HtmlSaveOptions();
    public ColorTable colorTable = new ColorTable();
    public ParagraphTable paragraphTable = new ParagraphTable(2);
    public BookmarkTable styleTable = new BookmarkTable();
    public FieldTable fieldTable = new FieldTable();
    public MarkerTable bookmarkTable = new MarkerTable();
    public ShapeTable shapeTable = new ShapeTable();
    public StringBuilder text = new StringBuilder();
    public int capacity;

    public TextRunBuffer(int i) {
        this.capacity = i;
    }

    public final int address() {
        return this.text.length();
    }

    /** Writes the text as UTF-16 little-endian and returns its length in chars. */
    public final int writeText(DataWriter dataWriter) {
        for (int i = 0; i < this.text.length(); i++) {
            char charAt = this.text.charAt(i);
            // Low byte first, then the high byte, since '\b' is a shift of 8. For example, 'A'
            // (0x0041) is written as 0x41 then 0x00.
            dataWriter.writeByte((byte) charAt);
            dataWriter.writeByte((byte) (charAt >> '\b'));
        }
        return this.text.length();
    }
}
