package app.codec;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.util.BitmapUtils;

/**
 * The decoder BitmapImage adds to a DecoderChain for vector formats: it draws the vector image into a bitmap sized by
 * the options (scaledSize, maxWidth) and reports the bitmap's resolution in them. A WMF is played as an embedded one
 * is (TextBlock.resolve: GlyphRenderer.render, renderScaled) and the drawing walked onto the bitmap by a
 * CanvasRenderer of the options' render settings. An EMF has no player (EmfPlayer is a stand-in): null, as for a
 * WMF without a frame or whose play fails.
 */
public final class VectorDecoder extends ImageDecoder {
    /**
     * The bitmap is the frame's size in logical units (a placeable WMF's bounds, else its window), or scaledSize when
     * one is given, cut to maxWidth wide with its aspect kept. Its resolution is the frame's units per inch (the
     * placeable header's Inch; else 96, a logical unit being a pixel under the default mapping mode) scaled as the
     * frame is to the bitmap. The metafile's ground is left transparent.
     */
    @Override
    public Bitmap decode(OutputSink sink, DecoderChain.DecodeOptions options) {
        HostContext host = new HostContext(CharUtil.readAllBytes(sink));
        RenderOptions session = new RenderOptions();
        session.logger = NoOpLogger.INSTANCE;
        GlyphRenderer renderer = GlyphRenderer.render(host, session);
        Rectangle frame = renderer.frame;
        if (renderer.player == null || frame == null) {
            return null;
        }
        // A window extent may be negative (the drawing mirrored); the bitmap takes its size.
        float frameWidth = Math.abs(frame.width);
        float frameHeight = Math.abs(frame.height);
        int width = options.scaledSize != 0 ? (int) options.scaledSize : MathUtil.roundToInt(frameWidth);
        int height = options.scaledSize != 0 ? (int) (options.scaledSize >>> 32) : MathUtil.roundToInt(frameHeight);
        if (width > options.maxWidth) {
            height = MathUtil.roundToInt((double) height * options.maxWidth / width);
            width = options.maxWidth;
        }
        double inch = host.unitsPerInch > 0 ? host.unitsPerInch : 96;
        options.horizontalResolution = inch * width / frameWidth;
        options.verticalResolution = inch * height / frameHeight;
        // The renderer draws points at 4/3 pixels each (renderDocument), so the box is the bitmap's size in points.
        GroupNode drawing = renderer.renderScaled(BitmapUtils.packSize(width * 0.75f, height * 0.75f), new ClipRenderOptions());
        if (drawing == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new CanvasRenderer(options.renderConfig).renderDocument(drawing, new Canvas(bitmap));
        return bitmap;
    }
}
