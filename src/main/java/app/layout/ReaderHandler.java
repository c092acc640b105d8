package app.layout;

/**
 * Handles the elements of one kind while a document is read: processContent reads an element's
 * content, readAnnotation reads its properties; both return false for an element they leave to
 * other handlers.
 */
public abstract class ReaderHandler {
    public RunPropertiesParser parser;
    public ReaderOptions options;

    public ReaderHandler(RunPropertiesParser parser, ReaderOptions options) {
        this.parser = parser;
        this.options = options;
    }

    public abstract boolean processContent(String source, ReadContext context, Layout state, TextFormat output);

    public abstract boolean readAnnotation(String source, XmlReader output, Layout state);
}
