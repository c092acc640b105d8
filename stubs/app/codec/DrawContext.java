package app.codec;

/**
 * Stand-in for the engine type DrawContext (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DrawContext {
    public android.graphics.Canvas canvas;
    public static app.codec.PageStyle pageStyle;
    public static app.codec.PageStyle symbol;
    public static app.codec.PageStyle webdings;
    public static app.codec.PageStyle wingdings;
    public static app.codec.PageStyle wingdings2;
    public static app.codec.PageStyle wingdings3;
    public DrawContext(Object p0) {}
    public static java.lang.String convertSymbols(java.lang.String p0, app.codec.PageStyle p1) { return null; }
    public Object beginTransparencyLayer() { return null; }
    public Object dispose() { return null; }
    public Object fill(app.codec.Color2 p0, java.lang.Object p1, java.lang.Object p2) { return null; }
    public Object fillBackground(app.codec.Color2 p0, int p1, int p2) { return null; }
    public android.graphics.Canvas getCanvas() { return canvas; }
    public Object init() { return null; }
    public Object release() { return null; }
}
