package app.layout;

/**
 * The reader of one field element (HyperlinkFieldHandler reads the HYPERLINK one): it parses the element
 * at the reader context's position into document nodes. It stood under the name FieldHandler, which is
 * the table-of-contents options interface TocField implements; the two never meet.
 */
public abstract class FieldElementHandler {
    public abstract void parse(ReadContext parsingContext);
}
