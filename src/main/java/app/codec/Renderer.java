// Stand-in: the element maker of an EMF+ render context (RenderContext.tableHandler; MetafilePlayer makes the drawing element of each fill and draw record from it: a stored path, rectangles, a path, a pie, a closed curve, with a brush or a pen object id). Real: the rectangles, paths, stored paths, pies and closed curves of the fill records (a brush given), filled with the brush's fill, as MetafilePlayer's FillRegion fills its region's path; draw records (whose pens are objects not decoded here) make no element (neutral results: null).
package app.codec;

public final class Renderer {
    public final RenderContext context;

    public Renderer(RenderContext context) {
        this.context = context;
    }

    /** A copy of the path object pathId of the context's path table, as createPath makes one; none for an id not in it. */
    public DrawingNode createStoredPath(int pathId, int penOrBrushId, RecordCursor.Brush brush) {
        Flag path = context.pathHandler.paths.get(pathId);
        return path == null ? null : createPath(path.copy(), penOrBrushId, brush);
    }

    public DrawingNode createRects(Rectangle[] rects, int penOrBrushId, RecordCursor.Brush brush) {
        Flag path = new Flag();
        for (Rectangle rect : rects) {
            path.add(Label.fromRectangle(rect));
        }
        return createPath(path, penOrBrushId, brush);
    }

    public DrawingNode createPath(Flag path, int penOrBrushId, RecordCursor.Brush brush) {
        if (brush == null) {
            return null;
        }
        path.fill = brush.build();
        return path;
    }

    /** The arc of the oval filling rect from startAngle over sweepAngle (degrees clockwise), closed through its centre, as GeometryUtil.pie closes a WMF pie. */
    public DrawingNode createPie(Rectangle rect, float startAngle, float sweepAngle, int penOrBrushId, RecordCursor.Brush brush) {
        RayCast rim = new RayCast(rect, startAngle, sweepAngle);
        Label figure = new Label();
        figure.addArc(rim);
        figure.addLine(rim.endPoint(), GeometryUtil.center(rect));
        figure.addLine(GeometryUtil.center(rect), rim.startPoint());
        figure.closed = true;
        Flag path = new Flag();
        path.append(figure);
        return createPath(path, penOrBrushId, brush);
    }

    /** The closed cardinal spline through the points: GeometryUtil.curve's segments, the points' neighbours taken round the ring, and one segment back to the first. */
    public DrawingNode createClosedCurve(long[] points, float tension, int penOrBrushId, RecordCursor.Brush brush) {
        int n = points.length;
        long[] ring = new long[n + 3];
        ring[0] = points[n - 1];
        System.arraycopy(points, 0, ring, 1, n);
        ring[n + 1] = points[0];
        ring[n + 2] = points[1 % n];
        Flag path = GeometryUtil.curve(ring, 1, n, tension);
        ((Label) path.get(0)).closed = true;
        return createPath(path, penOrBrushId, brush);
    }
}
