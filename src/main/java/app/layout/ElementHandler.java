package app.layout;

/**
 * A reader of one element of a WordML part: it is handed the read context when the reader reaches its element
 * (HyperlinkElement reads w:hyperlink's attributes and inserts the link's field).
 */
public abstract class ElementHandler {
    public abstract void process(ReadContext context);
}
