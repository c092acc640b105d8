package app.layout;

import app.codec.ContentTypeTable;

/**
 * One shared table keyed by the "sectPr" element name.
 */
public final class SectionProps {
    public static final ContentTypeTable SECT_PR = new ContentTypeTable("sectPr");

}
