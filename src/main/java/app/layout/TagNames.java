/*
 * Holds one shared ContentTypeTable built from a fixed set of element local names such as
 * paragraphs, headings, lists, tables, sections and declaration containers.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class TagNames {
    public static final ContentTypeTable blockElementNames = new ContentTypeTable(
            "p", "h", "list", "table",
            "section", "tracked-changes", "change", "change-start", "change-end",
            "region-center", "region-left", "region-right",
            "alphabetical-index-auto-mark-file", "dde-connection-decls", "index-title", "sequence-decls", "user-field-decls", "variable-decls");
}
