package app.codec;

import android.graphics.ColorMatrix;

/**
 * A colour-matrix effect on an image's pixels: a 4x5 matrix in the Android ColorMatrix layout
 * (rows R, G, B, A; columns R, G, B, A and an offset), applied to each ARGB pixel.
 */
public final class ImageEffect {
    public final ColorMatrix matrix = new ColorMatrix();

    public void setMatrix(float[] values) {
        this.matrix.set(values);
    }
}
