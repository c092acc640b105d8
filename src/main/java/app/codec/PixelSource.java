package app.codec;

/**
 * Gives the samples of the pixel at (x, y) from the data of a raster image; reuse is an array of
 * an earlier call that may be filled and returned again.
 */
public interface PixelSource {
    Object sample(int x, int y, Object reuse, MatrixBase data);
}
