package app.layout;

/**
 * One command of a shape's path (SeriesGeometry.commands): its code (0 polyline, 1 Bezier curves, 2 move to,
 * 3 close, 4 end, 160 and up the arc, quadrant and fill/stroke commands ShapeLayoutBuilder draws) and its count,
 * how many times it repeats on the path's points.
 */
public final class PathCommand {
    public final int code;
    public final int count;

    public PathCommand(int code, int count) {
        this.code = code;
        this.count = count;
    }
}
