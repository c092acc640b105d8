package app.codec;

/**
 * Two colours set together on a picture brush (ShapeFill's colour pair: the palette colour and the
 * background colour).
 */
public final class ColorPair {
    public final Color2 first;
    public final Color2 second;

    public ColorPair(Color2 first, Color2 second) {
        this.first = first;
        this.second = second;
    }
}
