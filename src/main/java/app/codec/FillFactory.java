package app.codec;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public final class FillFactory {
    /**
     * A paint for the brush: a solid brush paints its colour; a pattern (kind 4) repeats a tile of
     * its size on which its shape is drawn with the shape's own fill. Other brushes are refused.
     */
    public static FillPaint create(Drawable brush) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        if (brush instanceof BrushValue) {
            paint.setColor(ColorConverter.toArgb(((BrushValue) brush).color));
            return new FillPaint(paint);
        }
        if (brush instanceof PatternPaint) {
            PatternPaint pattern = (PatternPaint) brush;
            int w = Math.max(1, Math.round(GeometryUtil.unpackX(pattern.size)));
            int h = Math.max(1, Math.round(GeometryUtil.unpackY(pattern.size)));
            if (pattern.size == 0) w = h = PatternDefaults.tileSize;
            FillPaint fill = new FillPaint(paint);
            fill.tile = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (pattern.shape != null && pattern.shape.fill != null) {
                RendererState state = new RendererState();
                pattern.shape.writeTo(state);
                FillPaint shapeFill = create(pattern.shape.fill);
                new Canvas(fill.tile).drawPath(state.path, shapeFill.paint);
                shapeFill.dispose();
            }
            paint.setShader(new BitmapShader(fill.tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            return fill;
        }
        throw new IllegalArgumentException("The brush kind " + (brush == null ? "null" : brush.kind) + " cannot be painted.");
    }
}
