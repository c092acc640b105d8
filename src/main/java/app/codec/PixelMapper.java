package app.codec;

/**
 * Turns a pixel's samples, as a PixelSource gives them, into an ARGB colour.
 */
public interface PixelMapper {
    int toPixel(Object samples);
}
