// Stand-in: the element maker of an EMF+ render context (RenderContext.tableHandler; MetafilePlayer makes the drawing element of each fill and draw record from it: a stored path, rectangles, a path, a pie, a closed curve, with a brush or a pen object id). Real: the rectangles and paths of the fill records (a brush given), filled with the brush's fill, as MetafilePlayer's FillRegion fills its region's path; the rest (draw records, whose pens are objects not decoded here; stored paths, pies, closed curves) makes no element (neutral results: null).
package app.codec;

public final class Renderer {
    public final RenderContext context;

    public Renderer(RenderContext context) {
        this.context = context;
    }

    public Element3 createStoredPath(int pathId, int penOrBrushId, RecordCursor.Brush brush) {
        return null;
    }

    public Element3 createRects(Rectangle[] rects, int penOrBrushId, RecordCursor.Brush brush) {
        Flag path = new Flag();
        for (Rectangle rect : rects) {
            path.add(Label.fromRectangle(rect));
        }
        return createPath(path, penOrBrushId, brush);
    }

    public Element3 createPath(Flag path, int penOrBrushId, RecordCursor.Brush brush) {
        if (brush == null) {
            return null;
        }
        path.fill = brush.build();
        return path;
    }

    public Element3 createPie(Rectangle rect, float startAngle, float sweepAngle, int penOrBrushId, RecordCursor.Brush brush) {
        return null;
    }

    public Element3 createClosedCurve(long[] points, float tension, int penOrBrushId, RecordCursor.Brush brush) {
        return null;
    }
}
