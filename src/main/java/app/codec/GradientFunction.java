/*
 * Reads pairs of point indices, then turns each pair into a bounded Flag carrying a shading built
 * from the two points' colors and a transform for their bounds.
 */
package app.codec;

public abstract class GradientFunction extends BaseFunction {
    /**
     * Indices of the first corner of each patch.
     */
    public int[] inIndices;
    /**
     * Indices of the second corner of each patch.
     */
    public int[] outIndices;

    public abstract ShadingPaint createGradient(long a, long b, Color2 aColor, Color2 bColor);

    public abstract Matrix2 createFunction(Rectangle bounds);

    @Override
    public final DocumentSource evaluate(long[] points, Color2[] colors) {
        DocumentSource peers = new DocumentSource();
        int i = 0;
        while (true) {
            // Produces one Flag per index pair; readFrom must have run first, or inIndices is
            // null.
            if (i >= this.inIndices.length) {
                return peers;
            }

            // Every stored index must be within both the points and the colors arrays.
            long a = points[this.inIndices[i]];
            Color2 aColor = colors[this.inIndices[i]];
            long b = points[this.outIndices[i]];
            Color2 bColor = colors[this.outIndices[i]];
            // A packed point holds its x value as float bits in the low 32 bits; y is unpacked by
            // GeometryUtil.
            Rectangle bounds = MathUtil.normalize(Rectangle.fromCorners(Float.intBitsToFloat((int) a), GeometryUtil.unpackY(a), Float.intBitsToFloat((int) b), GeometryUtil.unpackY(b)));
            Flag stop = Flag.ofBounds(bounds);
            stop.shading = this.createGradient(a, b, aColor, bColor);
            stop.transform = this.createFunction(bounds);
            peers.add(stop);
            ++i;
        }
    }

    @Override
    public final void readFrom(RecordReader input, int count) {
        // Replaces any earlier pairs; the input holds count pairs read as in-index, out-index.
        this.inIndices = new int[count];
        this.outIndices = new int[count];

        for (int i = 0; i < count; ++i) {
            this.inIndices[i] = input.readInt();
            this.outIndices[i] = input.readInt();
        }

    }
}
