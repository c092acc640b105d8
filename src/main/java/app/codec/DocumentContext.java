package app.codec;

/**
 * What the objects of one PDF being written share: the writer settings.
 */
public class DocumentContext {
    public DocumentSettings settings;

    public DocumentContext(DocumentSettings settings) {
        this.settings = settings;
    }
}
