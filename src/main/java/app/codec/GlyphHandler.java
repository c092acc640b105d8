package app.codec;

/**
 * Reads the point lists of EMF+ drawing records (lines, polygons, curves, beziers) from the context's
 * record data, as packed points.
 */
public final class GlyphHandler {
    public final RenderContext context;

    public GlyphHandler(RenderContext context) {
        this.context = context;
    }

    /**
     * Reads count points. With the relative flag each point is an offset from the one before (the first from
     * the origin), each coordinate a 7-bit signed integer in one byte, or a 15-bit one in two bytes whose first
     * has its high bit set; with the compressed flag a point is two 16-bit integers; else two floats.
     */
    public long[] readPoints(int count, boolean compressed, boolean relative) {
        return readPoints(this.context.cache, count, compressed, relative);
    }

    /** As readPoints, from in (an EMF+ path object's bytes, ObjectAssembler). */
    public static long[] readPoints(EmfPlusInput in, int count, boolean compressed, boolean relative) {
        long[] points = new long[count];
        float x = 0f;
        float y = 0f;
        for (int i = 0; i < count; i++) {
            if (relative) {
                x += readRelative(in);
                y += readRelative(in);
                points[i] = GeometryUtil.pack(x, y);
            } else if (compressed) {
                float px = in.readShort();
                points[i] = GeometryUtil.pack(px, in.readShort());
            } else {
                points[i] = in.readPoint();
            }
        }
        return points;
    }

    /** One relative coordinate: 7 bits when the first byte's high bit is clear, else 15 bits, high byte first. */
    private static int readRelative(EmfPlusInput in) {
        int first = in.readUnsignedByte();
        if ((first & 0x80) == 0) {
            return (first << 25) >> 25;
        }
        int value = ((first & 0x7F) << 8) | in.readUnsignedByte();
        return (value << 17) >> 17;
    }
}
