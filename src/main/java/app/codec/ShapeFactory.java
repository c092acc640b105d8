/*
 * Gradient helper. createFunction builds a matrix that moves the box to the origin, rotates it 90,
 * shifts it by the height, stretches it by width/height and the inverse, then moves it back.
 * createGradient turns two packed points into a normalized box and picks the top and bottom
 * colours by the sign of its height.
 */
package app.codec;

public final class ShapeFactory extends GradientFunction {
    @Override
    public final Matrix2 createFunction(Rectangle bbox) {
        Matrix2 func = new Matrix2();
        // Negated box position, so the later steps work relative to the box corner before the
        // final translate restores it.
        float dx = -Float.intBitsToFloat((int) bbox.positionBits());
        float dy = -GeometryUtil.unpackY(bbox.positionBits());
        func.translate(dx, dy, 1);
        func.rotate(90, 1);
        func.translate(bbox.height, 0, 1);

        func.scale(bbox.width / bbox.height,
                bbox.height / bbox.width, 1);

        func.translate(Float.intBitsToFloat((int) bbox.positionBits()), GeometryUtil.unpackY(bbox.positionBits()), 1);
        return func;
    }

    @Override
    public final ShadingPaint createGradient(long start,
                                             long end, Color2 startColour,
                                             Color2 endColour) {

        Rectangle bbox = Rectangle.fromCorners(Float.intBitsToFloat((int) start), GeometryUtil.unpackY(start),
                Float.intBitsToFloat((int) end), GeometryUtil.unpackY(end));
        Color2 top;
        Color2 bottom;
        // A zero or negative height swaps the colours, so top and bottom follow the box's
        // direction rather than the argument order.
        if (bbox.height > 0) {
            top = startColour;
            bottom = endColour;
        } else {
            top = endColour;
            bottom = startColour;
        }
        Rectangle softEdges = MathUtil.normalize(bbox);
        return new ShadingPaint(softEdges, top, bottom);
    }
}
