/*
 * Shared name table for the attribute names "type" and "id".
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class ElementKeys {
    public static final ContentTypeTable typeKeys = new ContentTypeTable("type", "id");
}
