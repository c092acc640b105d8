package app.doc.layout;

import app.layout.WriteContext;

/**
 * A part of a document that writes itself as one XML element, under the element name its owner gives.
 */
public interface WritableItem {
    void write(String elementName, WriteContext context);
}
