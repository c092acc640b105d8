package app.layout;

import app.codec.ContentTypeTable;

/**
 * Section properties: one shared table keyed by the "sectPr" element name; an instance keeps what a
 * table laid out under the section worked out.
 */
public final class SectionProps {
    public static final ContentTypeTable SECT_PR = new ContentTypeTable("sectPr");

    /** The column widths a table's layout (TableColumnLayout) last worked out, one per column. */
    public app.codec.IndexSet columnWidths;

}
