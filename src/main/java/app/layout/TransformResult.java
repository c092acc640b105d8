package app.layout;

import app.codec.Matrix2;

/**
 * What TransformUpdater.apply gives for a shape: the scale its geometry is sized by, the placement
 * (basis: the turn about the box's centre and the move to the frame's offset), the two combined
 * (shapeMatrix: scale then basis) and the placement alone (groupMatrix) that a group's source keeps.
 */
public class TransformResult {
    /** A placement matrix; getMatrix gives a copy the caller may change. */
    public static class Basis {
        private final Matrix2 matrix;

        public Basis(Matrix2 matrix) {
            this.matrix = matrix;
        }

        public Matrix2 getMatrix() {
            return this.matrix.copy();
        }
    }

    public final Matrix2 scale;
    public final Basis basis;
    public final Matrix2 shapeMatrix;
    public final Matrix2 groupMatrix;

    public TransformResult(Matrix2 scale, Matrix2 basis) {
        this.scale = scale;
        this.basis = new Basis(basis);
        this.shapeMatrix = scale.copy().multiply(basis, 1);
        this.groupMatrix = basis.copy();
    }
}
