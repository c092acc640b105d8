package app.layout;

/** An embedded font's data, the font file's bytes, as a FontSpec carries it; a copy owns its own bytes. */
public final class FontData {
    public byte[] bytes;

    public FontData deepCopy() {
        FontData copy = new FontData();
        copy.bytes = bytes == null ? null : bytes.clone();
        return copy;
    }
}
