package app.layout;

/** The property exceptions (PX) of one run: a group of property modifiers. */
public final class PixelData {
    public final byte[] grpprl;

    public PixelData(byte[] grpprl) { this.grpprl = grpprl; }
}
