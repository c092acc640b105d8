package app.layout;

import app.codec.Matrix2;

/** One entered source on a FrameCollector's stack: its matrix and, when it clips, its clip ring. */
public final class FrameEntry {
    public Matrix2 matrix;
    public PointRing clipRing;

    public FrameEntry(Matrix2 matrix) {
        this.matrix = matrix;
    }
}
