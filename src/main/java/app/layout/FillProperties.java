package app.layout;

import app.codec.OutputSink;
import app.codec.RenderConfig;

/**
 * Base of the save options of the fixed-page formats (SVG, images, ...): each answers its save
 * format through SaveOptionsBase, and they share the settings pictures are rendered with and how text
 * is written out.
 */
public abstract class FillProperties extends SaveOptionsBase {
    public RenderConfig fillSettings = new RenderConfig();
    public int lineFormat;
    /** Where EditRange dumps the built page layout as markup after saving; null writes none. */
    public OutputSink layoutStream;

    @Override
    public boolean isPageFormat() {
        return false;
    }
}
