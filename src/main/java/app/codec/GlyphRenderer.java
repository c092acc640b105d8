package app.codec;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import java.io.File;

/**
 * Draws a text run as glyph outlines: the font's outlines of the run's text at its size and
 * position, filled with the run's fill colour and outlined (width 1) with its stroke colour, on the
 * canvas of the renderer given. Outlines scale with the canvas as paths do. Both colours are drawn
 * on each call, so a run with both colours, drawn once per pass, gets its outlines twice.
 */
public final class GlyphRenderer {
    public void draw(TextElement text, BaseNode context) {
        CanvasRenderer renderer = (CanvasRenderer) context;
        TextAlign style = text.style;
        FontInfo font = style.font;
        String file = font.getFilePath();
        Typeface face = file != null && new File(file).isFile() ? Typeface.createFromFile(file)
                : Typeface.create(font.name, Typeface.NORMAL);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(face);
        paint.setTextSize(style.size);
        paint.setFakeBoldText(style.needsSyntheticBold());
        Path outlines = new Path();
        String s = text.getText();
        paint.getTextPath(s, 0, s.length(), GeometryUtil.unpackX(text.position), GeometryUtil.unpackY(text.position), outlines);
        if (!Color2.sameColor(text.fillColor, Color2.EMPTY)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorConverter.toArgb(text.fillColor));
            renderer.canvas.drawPath(outlines, paint);
        }
        if (!Color2.sameColor(text.strokeColor, Color2.EMPTY)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.0F);
            paint.setColor(ColorConverter.toArgb(text.strokeColor));
            renderer.canvas.drawPath(outlines, paint);
        }
    }

    // Stand-in: rendering the glyph sub-stream for TextBlock is not done yet.
    public static GlyphRenderer render(HostContext context, RenderOptions options) {
        return null;
    }

    // Stand-in: rendering into a box of the packed size (TextBlock, with the clip's options) is not done yet; null is TextBlock's nothing-rendered case.
    public Node2 renderScaled(long size, ClipRenderOptions options) {
        return null;
    }
}
