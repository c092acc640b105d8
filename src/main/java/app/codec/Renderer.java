// Stand-in: the element maker of an EMF+ render context (RenderContext.tableHandler; MetafilePlayer makes the drawing element of each fill and draw record from it: a stored path, rectangles, a path, a pie, a closed curve, with a brush or a pen object id); making the elements is a renderer no caller shows (neutral results: no element, null).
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
        return null;
    }

    public Element3 createPath(Flag path, int penOrBrushId, RecordCursor.Brush brush) {
        return null;
    }

    public Element3 createPie(Rectangle rect, float startAngle, float sweepAngle, int penOrBrushId, RecordCursor.Brush brush) {
        return null;
    }

    public Element3 createClosedCurve(long[] points, float tension, int penOrBrushId, RecordCursor.Brush brush) {
        return null;
    }
}
