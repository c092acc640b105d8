package app.codec;

/**
 * Reads the little-endian values of a metafile's records from its stream. A WMF record keeps the
 * fields of a lone point, size or rectangle last-first (y before x, bottom-right before top-left),
 * while the points of a point array are x first. Points and sizes come back packed
 * (GeometryUtil.pack).
 */
public class RecordReader extends BinaryInput {
    public RecordReader(OutputSink stream) {
        super(stream);
    }

    /** A point given y first, then x (16-bit signed each). */
    public long readUInt32() {
        float y = readShort();
        return GeometryUtil.pack(readShort(), y);
    }

    /** A size or offset given y (height) first, then x (width). */
    public long readLong() {
        return readUInt32();
    }

    /** A rectangle given bottom, right, top, left. */
    public Rectangle readRect() {
        float bottom = readShort();
        float right = readShort();
        float top = readShort();
        return Rectangle.fromCorners(readShort(), top, right, bottom);
    }

    /** A rectangle given height, width, y, x. */
    public Rectangle readSizedRect() {
        float height = readShort();
        float width = readShort();
        float y = readShort();
        return new Rectangle(readShort(), y, width, height);
    }

    /** A COLORREF: red, green, blue and a reserved byte; opaque. */
    public Color2 readColor() {
        int r = readByte() & 0xFF;
        int g = readByte() & 0xFF;
        int b = readByte() & 0xFF;
        readByte();
        return new Color2(0xFF, r, g, b);
    }

    /** count unsigned 16-bit values. */
    public int[] readIntArray(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = readWord();
        }
        return values;
    }

    /** count points, each x first, then y (16-bit signed each). */
    public long[] readLongArray(int count) {
        long[] points = new long[count];
        for (int i = 0; i < count; i++) {
            float x = readShort();
            points[i] = GeometryUtil.pack(x, readShort());
        }
        return points;
    }

    /** The factors of a scaling record, given yDenom, yNum, xDenom, xNum. */
    public ExtentScale readScale() {
        int yDenom = readShort();
        int yNum = readShort();
        int xDenom = readShort();
        return new ExtentScale(readShort(), xDenom, yNum, yDenom);
    }
}
