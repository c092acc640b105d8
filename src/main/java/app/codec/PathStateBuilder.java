package app.codec;

// Stand-in: type of LayerState.builder, written from its caller (RasterDrawer): the builder of the path being
// recorded, taking a segment's points (arc segments) or a run of Bezier points after a moveTo. Nothing here
// builds the path yet.
public class PathStateBuilder {
    // Stand-in: appends a segment's points to the current figure.
    public void append(long[] points) {
    }

    // Stand-in: appends the points as Bezier curves to the current figure.
    public void appendCurves(long[] points) {
    }
}
