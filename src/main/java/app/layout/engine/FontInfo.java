package app.layout.engine;

import java.util.ArrayList;

/**
 * One entry of a document's font table as the RTF font table writes it (LabelUtil.writeFontEntry):
 * name, alternative name, family (1 roman .. 5 decor), pitch, character set, PANOSE bytes and the embedded font
 * programs.
 */
public class FontInfo {
    public String name;
    /** The alternative name (\falt); when empty the writer falls back to name. */
    public String altName;
    public int family;
    public int pitch;
    public int charset;
    public byte[] panose;
    public ArrayList<EmbeddedFont> embeddedFonts = new ArrayList<>();

    public int getCharset() {
        return this.charset;
    }

    public ArrayList<EmbeddedFont> getEmbeddedFonts() {
        return this.embeddedFonts;
    }

    public boolean hasEmbeddedData() {
        return !this.embeddedFonts.isEmpty();
    }
}
