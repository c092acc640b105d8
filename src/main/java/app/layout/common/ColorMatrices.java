package app.layout.common;

import android.graphics.ColorMatrix;

/**
 * Colour matrices of the picture effects, in the Android ColorMatrix layout (rows R, G, B, A; columns R, G, B, A
 * and an offset), as ImageEffect applies them to pixels and app.codec.ColorMatrix.transform to one colour.
 */
public final class ColorMatrices {
    private ColorMatrices() {
    }

    /**
     * The filter of the greyscale picture effect (grayscl, effect kind 13, drawn by TransformFilter): each colour
     * channel becomes the pixel's luminance and alpha stays, the matrix ColorMatrix.setSaturation(0) gives.
     * A new array on each call.
     */
    public static float[] getFilterMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return matrix.getArray();
    }
}
