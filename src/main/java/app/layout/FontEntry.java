package app.layout;

/**
 * An embedded font's data entry. RecordWriter writes the document's list of them (EditRange.shapeEntries): the
 * font's index (0 for a global font, whose bytes are not written) and its bytes. FontEmbedder reuses a font's
 * entry of a style when it holds the whole font (not subsetted), placing it in the font's subset table by style
 * and slot.
 */
public class FontEntry {
    public int fontIndex;
    public byte[] fontBytes;
    public boolean subsetted;
    public int styleIndex;
    public int slotIndex;
}
