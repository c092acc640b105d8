package app.layout.core;

import app.codec.LongPair;

/**
 * One closed path of the polygon clipper: its points (x first, y second) in order.
 * LabelUtil.toRangeSet builds one from a PointRing's packed points, and combineRegions copies each
 * ring the sweep gives into one.
 */
public class PointBuffer extends PointList<LongPair> {
    public PointBuffer() {
    }

    public PointBuffer(int capacity) {
        super(capacity);
    }
}
