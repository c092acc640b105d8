package app.layout.core;

/**
 * Stand-in for the polygon clipper (a scanline sweep over the edges of its input paths, each added
 * with its role: 0 for the subject, 1 for the clip path; state is the operation). The real sweep is a
 * whole polygon-clipping engine, larger than its one caller (LabelUtil.combineRegions), so this
 * stand-in keeps the inputs and builds nothing: build() gives false and edges stays empty, and the
 * caller then answers null (no region). busy is the caller's guard against reentry.
 */
public class EdgeSweep {
    public boolean busy;
    public int state;
    public PointList<EdgeEntry> edges = new PointList<>();
    public PointList<PointBuffer> subjects = new PointList<>();
    public PointList<PointBuffer> clips = new PointList<>();

    public void addInput(PointBuffer path, int role) {
        (role == 0 ? subjects : clips).items.add(path);
    }

    public boolean build() {
        return false;
    }

    public void reset() {
        edges.items.clear();
    }
}
