package app.codec;

/**
 * A drawing surface over a bitmap image: every file that makes one hands it the BitmapImage it renders into
 * (ImageSaver, HtmlRenderer, MetafileRenderer, the engine LabelUtil) and draws on its canvas (CanvasRenderer
 * renders onto getCanvas, ImageSaver scales the canvas). Members marked Stand-in give plain values.
 */
public class DrawContext {
    public android.graphics.Canvas canvas;
    public static app.codec.PageStyle pageStyle;
    public static app.codec.PageStyle symbol;
    public static app.codec.PageStyle webdings;
    public static app.codec.PageStyle wingdings;
    public static app.codec.PageStyle wingdings2;
    public static app.codec.PageStyle wingdings3;
    /** A canvas over the image's bitmap. */
    public DrawContext(Object p0) {
        this.canvas = new android.graphics.Canvas(((BitmapImage) p0).bitmap);
    }
    // Stand-in: the symbol font's text mapped through the table (TextRenderer); none.
    public static java.lang.String convertSymbols(java.lang.String p0, app.codec.PageStyle p1) { return null; }
    // Stand-in: opens a transparency layer (ImageSaver, transparent pages); nothing.
    public Object beginTransparencyLayer() { return null; }
    // Stand-in: frees the surface; nothing.
    public Object dispose() { return null; }
    // Stand-in: fills with a colour; nothing.
    public Object fill(app.codec.Color2 p0, java.lang.Object p1, java.lang.Object p2) { return null; }
    /** Fills the width x height pixels from the origin with the colour (ImageSaver's page ground, before the scale). */
    public Object fillBackground(app.codec.Color2 p0, int p1, int p2) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(p0.getColor());
        this.canvas.drawRect(0, 0, p1, p2, paint);
        return null;
    }
    public android.graphics.Canvas getCanvas() { return canvas; }
    // Stand-in: prepares the surface (HtmlRenderer); nothing.
    public Object init() { return null; }
    // Stand-in: frees the surface; nothing.
    public Object release() { return null; }
}
