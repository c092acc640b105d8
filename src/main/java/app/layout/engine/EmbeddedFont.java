package app.layout.engine;

/**
 * A font program embedded with a font-table entry: its bytes (LabelUtil.writeFontEntry writes them
 * in two ranges split by the two leading 32-bit header values).
 */
public class EmbeddedFont {
    public byte[] data;

    /**
     * Stand-in: resolving the embedded program for the font name (e.g. unpacking or subsetting) is
     * shown by no caller; the font itself is passed through.
     */
    public EmbeddedFont resolve(String fontName) {
        return this;
    }
}
