/*
 * Declares a resolver that exposes a format string, a field-name tree and a document, and formats
 * items.
 */
package app.layout;

import app.codec.NameTree;

public interface FieldResolver3 {
    String getFormat();

    NameTree<String> getFieldNames();

    EditRange getDocument();

    String formatItem(FieldResolver precedingResolver, FieldArgs args);
}
