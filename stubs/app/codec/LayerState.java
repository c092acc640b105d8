package app.codec;

/**
 * Stand-in for the metafile player's path state (part of the WMF/EMF player behind RasterDrawer): whether a
 * path is being recorded, the path and its current figure. The real player outgrows all its callers; this keeps
 * only the members they name, with plain bodies.
 */
public class LayerState {
    public Flag path;
    public Flag figure;
    public boolean recording;
    public PlayerState state;

    public void beginFigure() {
    }

    public void finishPath() {
    }

    public void moveTo(long point) {
    }

    public void addLine(long[] points) {
    }

    public long[] transformPoints(long[] points) {
        return points;
    }

    /** The builder of the path being recorded (RasterDrawer appends arc segments and curves to it). */
    public final PathStateBuilder builder = new PathStateBuilder();
}
