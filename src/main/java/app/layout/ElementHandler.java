package app.layout;

/**
 * A reader of one element of a WordML part: it is handed the read context when the reader reaches its element
 * (HyperlinkElement reads w:hyperlink's attributes and inserts the link's field). ContentParser takes one as its
 * ObjectHandler, the member process declared there.
 */
public abstract class ElementHandler extends ObjectHandler {
}
