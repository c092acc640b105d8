/*
 * Multiplies the geometry of a drawing node tree by one factor, in place, by visiting each node
 * kind. setScale clears the visited set, stores the factor and starts the walk. Each visit method
 * records its node first, so an object reached twice through shared references is scaled only
 * once. Points and vectors are packed longs with x held as float bits in the low 32 bits;
 * rectangles are rebuilt, and matrices go through scaleMatrix. Pens, patterns and fonts are scaled
 * together with the nodes that use them.
 */
package app.codec;
import app.util.BitmapUtils;

import app.util.BitmapUtils;

public final class ScaleVisitor extends NodeVisitor {
    public float scale;
    public boolean applyToPaths;
    /**
     * Gates only font scaling in visitText(TextElement); fonts are still marked visited when it is
     * false.
     */
    public boolean enabled = true;
    // Nodes already scaled in the current pass
    public NodeSet<Object> visited = new NodeSet<>();

    public final void setScale(DrawingNode dlist, float _scale, boolean applyToBrushes) {
        // A factor near 1 returns at once, without touching the visited set or any node.
        if (MathUtil.nearlyEqual(_scale, 1.0))
            return;
        // Clearing first lets a later pass scale nodes that an earlier pass already handled.
        visited.map.clear();

        // Walk through list
        this.scale = _scale;
        this.applyToPaths = applyToBrushes;
        dlist.accept(this);
    }

    /**
     * Returns true if the object was already seen; otherwise records it and returns false, so
     * callers skip on true.
     */
    public final boolean markVisited(Object n) {
        if (visited.map.containsKey(n)) {
            return true;
        }
        visited.add(n);
        return false;
    }

    @Override
    public final void visitNode(Flag g) {
        if (markVisited(g))
            return;

        g.transform = scaleMatrix(g.transform);

        StrokeStyle pen = g.stroke;
        // A pen shared by several nodes is scaled once; width 2 with scale 1.5 becomes 3 however
        // many nodes use it.
        if (pen != null && !markVisited(pen)) {
            pen.strokeWidth *= scale;
            scalePattern(pen.brush);
        }

        Drawable brush = g.fill;
        if (brush != null) {
            scalePattern(brush);
        }

        if (g.child != null) {
            g.child.accept(this);
        }
    }

    @Override
    public final void visitCurve(BezierCurve curve) {
        if (markVisited(curve))
            return;
        curve.setPoints(scalePoint(curve.start), scalePoint(curve.control1),
                scalePoint(curve.control2), scalePoint(curve.end));
    }

    @Override
    public final void visitPolyline(PathOutline pl) {
        if (markVisited(pl))
            return;
        for (int i = 0; i < pl.points.size; ++i) {
            pl.points.set(i, scalePoint(pl.points.get(i)));
        }
    }

    public final void scalePattern(Drawable pt) {
        // Only Transformed patterns are changed. Kinds 2, 3 and 4 select image, shading and
        // pattern-paint handling; any other kind is marked visited but left as is.
        if (pt != null && pt instanceof Transformed) {
            if (markVisited(pt))
                return;
            int pt_type = pt.kind;

            if (pt_type == 2) {
                ImageShape tsp = (ImageShape) pt;
                // applyScaleRatio sets this flag true and applyScale sets it false, which chooses
                // between scaleMatrix and scaling a copy directly by the factor.
                if (applyToPaths) {
                    tsp.transform = scaleMatrix(tsp.getTransform());
                } else {
                    tsp.transform = tsp.getTransform().copy();
                    tsp.getTransform().scale(scale, scale, 1);
                }
            } else if (pt_type == 3) {
                ShadingPaint sp = (ShadingPaint) pt;
                sp.transform = scaleMatrix(sp.getTransform());
                sp.bounds = scaleRectangle(sp.bounds);
            } else if (pt_type == 4) {
                PatternPaint pp = (PatternPaint) pt;
                pp.transform = scaleMatrix(pp.getTransform());
                pp.origin = scalePoint(pp.origin);
                // Pattern content is walked by this same visitor, so its nodes share the visited
                // set.
                pp.content.accept(this);
            }
        }
    }

    @Override
    public final void visitText(DocumentStream2 block) {
        TextBlock text = (TextBlock) block;
        if (markVisited(text))
            return;
        text.offsetX = scalePoint(text.offsetX);
        text.offsetY = scaleVector(text.offsetY);
    }

    @Override
    public final void visitPoint(Section point) {
        if (markVisited(point))
            return;
        point.position = scalePoint(point.position);
    }

    @Override
    public final void visitScalar(ChildNode scalar) {
        if (markVisited(scalar))
            return;
        scalar.position = scalePoint(scalar.position);
    }

    @Override
    public final void visitText(TextElement tg) {
        if (markVisited(tg))
            return;
        // The child is scaled before this node's own transform, position and advance.
        if (tg.child != null) {
            tg.child.accept(this);
        }
        tg.transform = scaleMatrix(tg.transform);
        FontMetricsCache fd = tg.font;
        if (fd != null && !markVisited(fd)) {
            if (enabled) {
                fd.scale(scale);
            }
        }

        tg.position = scalePoint(tg.position);
        tg.advance = scaleVector(tg.advance);
    }

    @Override
    public final void visitImage(DocumentSource image) {
        if (markVisited(image))
            return;
        image.transform = scaleMatrix(image.transform);
        ImagePlacement placement = image.placement;
        ImagePlacement scaled;
        // A new placement is built instead of editing the old one, so any other holder of the
        // original placement sees no change.
        if (placement == null) {
            scaled = null;
        } else {
            Rectangle bounds = placement.bounds;
            scaled = new ImagePlacement(bounds, placement.alignment, placement.fitMode, placement.anchor);
            scaled.flags = placement.flags;
            scaled.bounds = scaleRectangle(bounds);
        }
        image.placement = scaled;
        if (image.child != null) {
            image.child.accept(this);
        }
    }

    /**
     * Helper routine to multiply all the coordinates in a graphics node
     * by the ratio of n/divisor.
     */
    public final void applyScaleRatio(DrawingNode sc, int divisor, int n) {
        // Casting before dividing avoids integer division: n = 3 and divisor = 4 give 0.75, not 0.
        float scale = ((float) n) / divisor;
        setScale(sc, scale, true);
    }

    /**
     * Helper routine multiply all the coordinates in the node
     * by the specified multiplier.
     */
    public final void applyScale(DrawingNode sc, double factor) {
        setScale(sc, (float) factor, false);
    }

    public static Rectangle scaleRect(Rectangle r, float scale) {
        // Left and top are multiplied too, so scaling is about the origin: (10, 20, 5, 5) scaled
        // by 2 becomes (20, 40, 10, 10).
        return new Rectangle(r.left * scale, r.top * scale, r.width * scale, r.height * scale);
    }

    public final long scaleVector(long f) {
        float x = Float.intBitsToFloat((int) f);
        float y = BitmapUtils.unpackY(f);
        // The x part comes from the low 32 bits as float bits; both parts are multiplied by the
        // same factor and repacked.
        return BitmapUtils.packVector(x * scale, y * scale);
    }

    public final long scalePoint(long f) {
        return GeometryUtil.pack(
                scale * Float.intBitsToFloat((int) f),
                scale * GeometryUtil.unpackY(f));
    }

    public final Rectangle scaleRectangle(Rectangle rect) {
        return scaleRect(rect, scale);
    }

    public final Matrix2 scaleMatrix(Matrix2 m) {
        // A null matrix stays null, so nodes without a transform keep none.
        if (m == null)
            return null;
        m = m.copy();
        m.scale(scale, scale, 1);
        m.scale(1 / scale, 1 / scale, 0);
        return m;
    }
}
