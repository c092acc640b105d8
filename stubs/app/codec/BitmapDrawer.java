package app.codec;

/**
 * Stand-in for the SVG writer (SvgSaver, ImageSaver's format 44, HtmlRenderer's vector pictures): made with the
 * stream the drawing goes to and its settings, it records what is drawn on its canvas between session.begin()
 * and session.end(). Done for real it is the whole SVG writer, larger than all its callers, so it stays a
 * stand-in: it writes nothing and has no canvas.
 */
public class BitmapDrawer {
    public final Session session = new Session();
    public DrawContext canvas;

    public BitmapDrawer(OutputSink stream, ViewBox settings, Object callback) {}

    /** Applies a page's save options to the drawing. */
    public void apply(PackedPoint options) {}

    /** The drawing session (stand-in). */
    public static class Session {
        public void begin() {}

        public void end() {}
    }
}
