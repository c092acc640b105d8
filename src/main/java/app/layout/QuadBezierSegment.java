/*
 * Represents a quadratic Bézier path command whose field x is the control point and y the end
 * point. apply encodes both through the PathBuildState, appends a curve starting at that state's
 * current point, and moves the current point to the end so the next command continues from there;
 * write emits the same two points as an a:quadBezTo element.
 */
package app.layout;

import app.codec.BezierCurve;
import app.codec.Label;

public final class QuadBezierSegment implements Handler, Cloneable {
    public EndPoint x;
    public EndPoint y;

    public QuadBezierSegment(EndPoint[] operands) {
        // The array must hold at least two entries; a null entry becomes a new default EndPoint,
        // so both fields start non-null.
        this.x = operands[0] != null ? operands[0] : new EndPoint();
        this.y = operands[1] != null ? operands[1] : new EndPoint();
    }

    @Override
    public final Handler copy() {
        QuadBezierSegment copy;
        try {
            copy = (QuadBezierSegment) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        EndPoint endPoint = this.x;
        if (endPoint != null) {
            copy.x = endPoint.copy();
        }
        EndPoint endPoint2 = this.y;
        if (endPoint2 != null) {
            copy.y = endPoint2.copy();
        }
        return copy;
    }

    @Override
    public final void apply(OptionMarker path2D, Label generalPath) {
        EndPoint addX = this.x;
        PathBuildState fromObject = (PathBuildState) path2D;
        long control = fromObject.encodePoint(addX);
        long end = fromObject.encodePoint(this.y);
        generalPath.addSegment(new BezierCurve(fromObject.currentPoint, control, end));
        fromObject.currentPoint = end;
    }

    @Override
    public final void write(XmlWriter drawingContext) {
        drawingContext.startElement("a:quadBezTo");
        drawingContext.writePoint(this.x);
        drawingContext.writePoint(this.y);
        drawingContext.endElement(false);
    }
}
