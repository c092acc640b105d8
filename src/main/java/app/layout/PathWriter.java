// Stand-in: the writer of a shape's path (ShapeLayoutBuilder walks the path commands and draws polylines, curves and figures through its state); the arc, angle-ellipse and quadrant geometry, how many points each such command takes and the point mapping are not shown by any caller, so those are not written (neutral results: mapPoint passes the point through, the write methods return the point index they were given).
package app.layout;

import app.codec.Drawable;
import app.codec.Flag;
import app.codec.Label;

public final class PathWriter {
    public final PathState state;

    public PathWriter(SeriesRenderer renderer) {
        this.state = new PathState(renderer);
    }

    /**
     * Where the path being written stands: the shape's geometry, the drawing, the open figure and
     * outline, and the current point with its point info.
     */
    public static final class PathState {
        public final SeriesRenderer renderer;
        public final SeriesGeometry geometry;
        public Flag flag;
        public Label currentFigure;
        public Object currentSubpath;
        public Object currentSegment;
        /** The open outline that polylines extend; null starts a new one. */
        public Object currentPath;
        public long currentPoint;
        public EdgeFlags currentPointInfo;
        public boolean hasCurrentPoint;

        public PathState(SeriesRenderer renderer) {
            this.renderer = renderer;
            this.geometry = renderer.geometry;
        }

        /** The drawing the figures go into, made on first use. */
        public Flag getFlag() {
            if (this.flag == null) {
                this.flag = new Flag();
            }
            return this.flag;
        }

        /** The open figure, made and added to the drawing on first use. */
        public Label getFigure() {
            if (this.currentFigure == null) {
                this.currentFigure = new Label();
                getFlag().add(this.currentFigure);
            }
            return this.currentFigure;
        }

        /** Drops the open outline, so the next polyline starts a new one. */
        public void resetPath() {
            this.currentPath = null;
        }

        public Drawable getShape() {
            return this.renderer.getShape();
        }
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
