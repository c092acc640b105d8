package app.codec;

/** A font whose data is embedded in the document. */
public final class EmbeddedFontLocation extends FontLocation {
    public final byte[] data;

    public EmbeddedFontLocation(byte[] data) {
        this.data = data;
    }
}
