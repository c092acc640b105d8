/*
 * Pairs a shared ContentTypeTable of six tag names with a per-instance TagContext.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class WordTags {
    public static final ContentTypeTable wordTagNames = new ContentTypeTable("element", "uri", "smartTagPr", "attr", "name", "val");
    public TagContext context;
}
