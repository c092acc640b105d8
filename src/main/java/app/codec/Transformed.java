package app.codec;

/** A paint placed by a matrix of its own (image, gradient and pattern brushes). */
public interface Transformed {
    /** The matrix that places the paint; null when it is placed as it is. */
    Matrix2 getSource();
}
