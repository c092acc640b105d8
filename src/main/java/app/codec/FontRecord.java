package app.codec;

/**
 * A logical font of a WMF object table, as a CreateFontIndirect record gives it: height, width, escapement,
 * weight, the italic/underline/strike-out flags, the code page's codec and the face name.
 */
public final class FontRecord extends WmfObject {
    /** True when the face name comes as UTF-16 text; the WMF record passes false (its name is in the code page). */
    public final boolean unicode;
    public int height;
    public int width;
    public int escapement;
    public int weight;
    public short italic;
    public short underline;
    public short strikeOut;
    public TextCodec codec;
    public String name;

    public FontRecord(boolean unicode) {
        this.unicode = unicode;
    }

    /** The face name field is padded with NULs to its fixed length: the name ends at the first one. */
    public void setName(String name) {
        int end = name.indexOf('\0');
        this.name = end >= 0 ? name.substring(0, end) : name;
    }
}
