/*
 * Moves points to the right of a vertical threshold. The threshold is the horizontal midpoint of
 * the given rectangle, and the shift is f minus the rectangle width along x. Outline and curve
 * transforms pass every point through mapCoordinate, and visitPolyline and visitCurve forward to
 * them.
 */
package app.layout;

import app.codec.BaseNode;
import app.codec.BezierCurve;
import app.codec.Matrix2;
import app.codec.PathOutline;
import app.codec.Rectangle;

public final class ThresholdTransform extends BaseNode {
    public float threshold;
    public Matrix2 translation;

    @Override
    public final void transformOutline(PathOutline contour) {
        for (int i = 0; i < contour.points.size; i++) {
            contour.points.set(i, mapCoordinate(contour.points.get(i)));
        }
    }

    @Override
    public final void transformCurve(BezierCurve bezier) {
        bezier.p1 = mapCoordinate(bezier.p1);
        bezier.p2 = mapCoordinate(bezier.p2);
        bezier.p3 = mapCoordinate(bezier.p3);
        bezier.p4 = mapCoordinate(bezier.p4);
    }

    // The names NodeVisitor's path walk calls. No @Override: the in-build BaseNode stand-in is no NodeVisitor.
    public final void visitPolyline(PathOutline contour) {
        transformOutline(contour);
    }

    public final void visitCurve(BezierCurve bezier) {
        transformCurve(bezier);
    }

    // Points whose x lies right of the threshold are translated
    public final long mapCoordinate(long packed) {
        // x is read from the low 32 bits as float bits. A point exactly on the threshold is left
        // unchanged.
        return Float.intBitsToFloat((int) packed) > this.threshold ? this.translation.transformPacked(packed) : packed;
    }

    public ThresholdTransform(float f, Rectangle rect) {
        // For example, left 10 and width 100 put the threshold at 60, and f = 40 then shifts
        // points by -60.
        this.threshold = rect.left + (rect.width / 2.0f);
        this.translation = new Matrix2();
        this.translation.translate(f - rect.width, 0.0f);
    }
}
