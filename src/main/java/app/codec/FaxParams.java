package app.codec;

/**
 * The raster geometry of an image: its size in pixels, where it sits (offset), and its resolution in dots per inch.
 * Sizes in points follow from the resolution (72 points an inch).
 */
public class FaxParams {
    public int width;
    public int height;
    public int columns;
    public int rows;
    public int offsetX;
    public int offsetY;
    public double horizontalResolution;
    public double verticalResolution;
    public double resolution;
    public int boundsWidth;
    public int boundsHeight;
    public int bitCount;
    public int compression;
    public int imageSize;
    public int colorsUsed;

    public static FaxParams create(int width, int height, double hRes, double vRes) { return createAt(0, 0, width, height, hRes, vRes); }

    public static FaxParams create(int x, int y, int width, int height, double hRes, double vRes) { return createAt(x, y, width, height, hRes, vRes); }

    public static FaxParams createUniform(int width, int height, double res) { return create(width, height, res, res); }

    public static FaxParams createAt(int x, int y, int width, int height, double hRes, double vRes) {
        FaxParams p = new FaxParams();
        p.offsetX = x;
        p.offsetY = y;
        p.width = p.columns = p.boundsWidth = width;
        p.height = p.rows = p.boundsHeight = height;
        p.horizontalResolution = p.resolution = hRes;
        p.verticalResolution = vRes;
        return p;
    }

    // Stand-in: PictureElement asks for the params of a rotated picture (columns, rows, right and bottom edge, the rotation as both scale factors); how they scale is not given.
    public static FaxParams scaled(int columns, int rows, int widthLimit, int heightLimit, double scaleX, double scaleY) {
        return null;
    }

    public int getWidth() { return width; }
    public int getBitCount() { return bitCount; }
    public int getCompression() { return compression; }
    public int getImageSize() { return imageSize; }
    public int getColorsUsed() { return colorsUsed; }
    public int getHeight() { return height; }

    /** Right and bottom edges in pixels. */
    public int getWidthLimit() { return offsetX + width; }
    public int getHeightLimit() { return offsetY + height; }

    public double getWidthPoints() { return width * 72.0 / horizontalResolution; }
    public double getHeightPoints() { return height * 72.0 / verticalResolution; }

    /** The size as a packed int pair (see GeometryUtil.packInts). */
    public long pixelSize() { return GeometryUtil.packInts(width, height); }
}
