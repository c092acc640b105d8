package app.codec;

/**
 * The size of a decoded raster image in pixels.
 */
public class ImageHeader {
    public int width;
    public int height;
}
