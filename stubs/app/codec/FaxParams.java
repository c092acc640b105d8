package app.codec;

/**
 * Stand-in for the engine type FaxParams (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class FaxParams {
    public Object boundsHeight;
    public Object boundsWidth;
    public int columns;
    public int height;
    public Object horizontalResolution;
    public Object offsetX;
    public Object offsetY;
    public Object resolution;
    public int rows;
    public Object verticalResolution;
    public int width;
    public static app.codec.FaxParams create(int p0, int p1, double p2, double p3) { return null; }
    public static app.codec.FaxParams create(int p0, int p1, int p2, int p3, int p4, int p5) { return null; }
    public static app.codec.FaxParams createAt(int p0, int p1, int p2, int p3, java.lang.Object p4, java.lang.Object p5) { return null; }
    public static app.codec.FaxParams createUniform(int p0, int p1, double p2) { return null; }
    public static app.codec.FaxParams scaled(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, double p4, double p5) { return null; }
    public Object getHeight() { return null; }
    public Object getHeightLimit() { return null; }
    public double getHeightPoints() { return 0d; }
    public Object getWidth() { return null; }
    public Object getWidthLimit() { return null; }
    public double getWidthPoints() { return 0d; }
    public Object pixelSize() { return null; }
}
