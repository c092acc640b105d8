package app.codec;

import android.graphics.Matrix;

public final class MatrixConverter {
    /** The same mapping as an Android matrix: x' = m11 x + m21 y + dx, y' = m12 x + m22 y + dy. */
    public static Matrix toAndroid(Matrix2 m) {
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {m.m11, m.m21, m.dx, m.m12, m.m22, m.dy, 0f, 0f, 1f});
        return matrix;
    }
}
