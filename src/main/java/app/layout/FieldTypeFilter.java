/*
 * Base for predicates over an element name in a read context, with a shared table of
 * field-character names.
 */
package app.layout;

import app.codec.ContentTypeTable;

public abstract class FieldTypeFilter
{
    public static final ContentTypeTable FIELD_PARTS = new ContentTypeTable("fldCharType", "dirty",
        "fldLock", "begin", "separate", "end", "fldData");

    public abstract boolean matches(String name, ReadContext context);
}
