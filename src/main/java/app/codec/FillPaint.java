package app.codec;

import android.graphics.Bitmap;
import android.graphics.Paint;

/** A fill paint made for one brush; dispose frees the pattern tile it may hold. */
public final class FillPaint {
    public final Paint paint;
    public Bitmap tile;

    public FillPaint(Paint paint) {
        this.paint = paint;
    }

    public void dispose() {
        if (tile != null) {
            tile.recycle();
            tile = null;
        }
    }
}
