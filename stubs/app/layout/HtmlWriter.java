package app.layout;

/**
 * Stand-in for the HTML element writer, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers). Only the members ListItemRenderer calls, with plain bodies: it writes nothing
 * and gives neutral results (null, 0, false).
 */
public class HtmlWriter {
    public Element currentElement;

    /** The element being written. */
    public static class Element {
        public String tagName;
        public double tabPosition;
        public Children children = new Children();
    }

    /** An element's content. */
    public static class Children {
        public void append(Object node) {
        }
    }

    public void startElement(String tagName, int kind) {
    }

    public void writeAttribute(String name, String value) {
    }

    public void writeStyle(DeclarationBlock declarations) {
    }

    public void endElement() {
    }
}
