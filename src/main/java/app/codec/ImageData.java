package app.codec;

/**
 * A raster image as ImageReader reads it: its size, its pixel data, how samples are read from
 * the data and how they become colours.
 */
public class ImageData {
    public ImageHeader header;
    public PixelMapper mapper;
    public PixelSource palette;
    public MatrixBase matrix;
}
