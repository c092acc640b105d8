package app.ui.common.base.widget.view.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Something drawn on a StickerView: it draws itself in its own width x height box, placed on the
 * view by matrix (StickerView moves and scales it through the matrix).
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract void draw(Canvas canvas);

    public abstract void release();

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
