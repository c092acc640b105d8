package app.codec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Draws a picture block's raster bytes into its rectangle (its bounds); fastPath draws without filtering. */
public final class EmbeddedRenderer {
    public final boolean fastPath;
    public final ColorPalette fontSource;
    public final Palette logger;
    /** Whether a picture that fails is drawn from its fallback instead. */
    public boolean useFallback = true;

    public EmbeddedRenderer(boolean fastPath, ColorPalette fontSource, Palette logger) {
        this.fastPath = fastPath;
        this.fontSource = fontSource;
        this.logger = logger;
    }

    public void draw(Canvas canvas, TextBlock node) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(node.data, 0, node.data.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("The picture cannot be decoded.");
        }
        Rectangle r = node.getBounds();
        Paint paint = new Paint(fastPath ? 0 : Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, null, new RectF(r.x, r.y, r.x + r.width, r.y + r.height), paint);
        bitmap.recycle();
    }
}
