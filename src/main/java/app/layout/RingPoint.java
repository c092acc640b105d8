package app.layout;

/**
 * One corner of a PointRing: its packed position (see GeometryUtil.pack) and a status (1 once
 * the point is visited, 0 otherwise).
 */
public final class RingPoint {
    public long position;
    public int status;

    public RingPoint(long position) {
        this.position = position;
    }
}
