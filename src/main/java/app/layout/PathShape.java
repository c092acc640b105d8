/*
 * Describes a path-shaped gradient shade: pathType selects the outline, and fillRect, a transform
 * created on first use, maps the shape bounds to the rectangle whose centre the paint uses.
 * toGraphic turns both into a PatternPaint for a DrawContext, using the context's path or a circle
 * or rectangle built from its bounds, and writeAttributes serialises the same two values as a path
 * element. copy, equals and hashCode all go through getFillRect, so an unset fillRect behaves like
 * a default one.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.Matrix2;
import app.codec.ShadingPaint;
import app.codec.PatternPaint;
import app.codec.RayCast;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;
import app.util.calc.TextMathUtils;

/**
 * pathType 0 uses the context path if present, else a circle; 1 is always a circle; 2 is the
 * bounds rectangle. Any other value makes toGraphic throw.
 */
public class PathShape implements GradientShade {
    public int pathType;
    public AffineMatrix fillRect;

    @Override
    public final GradientShade copy() {
        PathShape pathShape = new PathShape();
        pathShape.pathType = this.pathType;
        // The transform is copied, so the copy and this object do not share one mutable fillRect.
        pathShape.fillRect = getFillRect().copy();
        return pathShape;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!BitArrays.sameClass(this, obj)) {
            return false;
        }
        PathShape pathShape = (PathShape) obj;
        if (pathShape.pathType != this.pathType || !BitArrays.equal(pathShape.getFillRect(), getFillRect())) {
            return false;
        }
        return true;
    }

    /**
     * Creates the transform lazily and keeps it, so callers never see null; calling it on an
     * object without one changes that object.
     */
    public final AffineMatrix getFillRect() {
        if (this.fillRect == null) {
            this.fillRect = new AffineMatrix();
        }
        return this.fillRect;
    }

    @Override
    public int hashCode() {
        return this.pathType ^ 0 ^ getFillRect().hashCode();
    }

    @Override
    public final void applyStyle(DrawContext shapeContext) {
        // Bounds are replaced only when the context carries a path; otherwise the existing bounds
        // stay.
        if (shapeContext.path != null) {
            shapeContext.bounds = new ShapeBuilder().boundsOf(shapeContext.path);
        }
    }

    @Override
    public final ShadingPaint toGraphic(Rectangle rectangle, DrawContext shapeContext, boolean withRotation) {
        // The paint's centre comes from the shape bounds mapped through fillRect, packed into one
        // long from the transformed x plus half the width and from the height and top.
        Rectangle fillBounds = getFillRect().transformRect(shapeContext.bounds);
        long center = TextMathUtils.computeLongFromFloats(fillBounds.height, 2.0f, fillBounds.y, fillBounds.x + (fillBounds.width / 2.0f));
        Flag flag;
        int i = this.pathType;
        if (i != 0) {
            if (i == 1) {
                flag = buildEllipsePath(shapeContext);
            } else if (i == 2) {
                flag = new Flag();
                flag.append(Label.fromRect(shapeContext.bounds));
            } else {
                throw new IllegalArgumentException();
            }
        } else if (shapeContext.path == null) {
            flag = buildEllipsePath(shapeContext);
        } else {
            flag = shapeContext.path.copy();
        }
        // Circle and rectangle outlines built for types 1 and 2 are mapped from shape bounds onto
        // the target rectangle; type 0 outlines stay as built. Example: bounds x 10 width 50 and
        // target x 0 width 100 give scaleX 2, so x 10 maps to 0 and x 60 to 100; a zero width or
        // height scales by 1 instead of dividing by zero.
        if (this.pathType != 0) {
            Rectangle rectangle2 = shapeContext.bounds;
            Matrix2 matrix2 = new Matrix2();
            matrix2.translate(-rectangle2.x, -rectangle2.y, 1);
            float width = rectangle2.width;
            float scaleX = width > 0.0f ? rectangle.width / width : 1.0f;
            float height = rectangle2.height;
            matrix2.scale(scaleX, height > 0.0f ? rectangle.height / height : 1.0f, 1);
            matrix2.translate(rectangle.x, rectangle.y, 1);
            flag.transform(matrix2);
        }
        PatternPaint patternPaint = new PatternPaint(flag, center);
        // The rotation turns around the centre of the shape bounds, not the target rectangle.
        if (withRotation) {
            patternPaint.rotation = DrawingWriter2.createRotationMatrix(shapeContext, GeometryUtil.center(shapeContext.bounds));
        }
        return patternPaint;
    }

    /**
     * Example: bounds 0,0,6,8 give centre 3,4 and radius 5, so the arc is drawn in a 10 by 10 box
     * at -2,-1.
     */
    public static Flag buildEllipsePath(DrawContext shapeContext) {
        Label path = new Label();
        Rectangle rectangle = shapeContext.bounds;
        float left = rectangle.x;
        float centerX = rectangle.width / 2.0f + left;
        float top = rectangle.y;
        long center = TextMathUtils.computeLongFromFloats(rectangle.height, 2.0f, top, centerX);
        float x = rectangle.x;
        // The low 32 bits of the packed centre are read as the x float; GeometryUtil.getY supplies
        // y.
        int i = (int) center;
        float dx = x - Float.intBitsToFloat(i);
        float dxSquared = (rectangle.x - Float.intBitsToFloat(i)) * dx;
        float dy = rectangle.y - GeometryUtil.getY(center);
        // the circle reaches from the center to the corner of the bounds
        float radius = (float) Math.sqrt((double) ((rectangle.y - GeometryUtil.getY(center)) * dy + dxSquared));
        float diameter = radius * 2.0f;
        Rectangle rectangle2 = new Rectangle(Float.intBitsToFloat(i) - radius, GeometryUtil.getY(center) - radius, diameter, diameter);
        path.addArc(new RayCast(rectangle2, 0.0d, 360.0d));
        Flag flag = new Flag();
        flag.append(path);
        return flag;
    }

    public final int getSegmentCount() {
        int i = this.pathType;
        // Types 0 and 1 report 6, type 2 reports 5, any other type 4.
        return (i == 0 || i == 1) ? 6 : i != 2 ? 4 : 5;
    }

    @Override
    public final boolean isHidden() {
        return true;
    }

    @Override
    public final void writeAttributes(XmlWriter drawingContext, boolean useW14) {
        // The w14 flag picks the namespace for the element, its path attribute and the fillToRect
        // child; a pathType missing from PATH_TYPES writes an empty path attribute.
        drawingContext.startElement(useW14 ? "w14:path" : "a:path");
        drawingContext.writeAttribute(!useW14 ? "path" : "w14:path", ShapeLogger.PATH_TYPES.getOrDefault(this.pathType, ""));
        drawingContext.writeEmptyElement(getFillRect(), useW14 ? "w14" : "a", "fillToRect", false);
        drawingContext.endElement(false);
    }

    /** The shape's path (StorageRoot takes it as a gradient path). */
    public Flag path;
}
