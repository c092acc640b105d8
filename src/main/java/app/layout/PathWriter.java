// Stand-in: the arc, angle-ellipse and quadrant writer of a shape's path (ShapeLayoutBuilder); the arc geometry and how many points each such command takes are not shown by any caller, so nothing is written (neutral results: mapPoint passes the point through, the write methods return the point index they were given).
package app.layout;

public final class PathWriter {
    public final SeriesRenderer state;

    public PathWriter(SeriesRenderer state) {
        this.state = state;
    }

    public long mapPoint(long point, EdgeFlags pointInfo) {
        return point;
    }

    public int writeAngleEllipse(PathCommand command, int ptIndex, boolean connect) {
        return ptIndex;
    }

    public int writeArc(PathCommand command, int ptIndex, boolean clockwise, boolean connect) {
        return ptIndex;
    }

    public int writeQuadrant(PathCommand command, int ptIndex, boolean startX) {
        return ptIndex;
    }
}
