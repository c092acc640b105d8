// Stand-in: the SVG picture parser; it builds no drawing here (neutral results: parse gives null).
package app.layout;

import app.codec.OutputSink;

/**
 * Parses an SVG picture from its bytes into a drawing sized to a frame (PictureRenderer.renderSvg).
 * The parsing engine is not written: the inputs are kept and parse gives no result.
 */
public final class SvgParser {
    public final OutputSink input;
    public final Object fonts;
    public final SvgContext context;
    public final ResourceLoader loader;
    public final Object options;

    public SvgParser(OutputSink input, Object fonts, SvgContext context, ResourceLoader loader, Object options) {
        this.input = input;
        this.fonts = fonts;
        this.context = context;
        this.loader = loader;
        this.options = options;
    }

    public ParseResult parse(Dimension2 frame) {
        return null;
    }
}
