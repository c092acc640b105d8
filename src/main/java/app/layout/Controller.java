// Stand-in: the page layout a StreamingOutputFile hands its glyph output to (StreamingOutputFile.pageLayout), written from its caller ForwardingSink.emit: getConsumer(key, font).write(text, flapped).
package app.layout;

import app.codec.FontInfo;

public class Controller {
    // Stand-in: which consumer takes the glyphs of a font is given by no file (neutral: none).
    public GlyphConsumer getConsumer(Object key, FontInfo font) {
        return null;
    }

    /** What getConsumer gives: it takes one run of text and whether it is flapped (ForwardingSink.emit). */
    public interface GlyphConsumer {
        void write(String text, boolean flapped);
    }
}
