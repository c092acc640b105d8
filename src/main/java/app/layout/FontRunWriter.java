// Stand-in: the writer FontEmbedder passes each text run through to learn the fonts and glyphs it uses; it records nothing here (neutral results: write does nothing).
package app.layout;

/**
 * Made by FontEmbedder.visitDocumentStart with the embedder, the document's compatibility options
 * and the mode 1; the embedder writes each run's text with its format through it. TextLineWrapper makes one the
 * same way (itself, its writer options, mode 1) and writes each shaped token through it.
 */
public final class FontRunWriter {
    public final FontCollector owner;
    public final Object options;
    public final int mode;

    public FontRunWriter(FontCollector owner, Object options, int mode) {
        this.owner = owner;
        this.options = options;
        this.mode = mode;
    }

    public void write(String text, Object format) {
    }
}
