package app.layout;

import app.codec.ContentTypeTable;

/**
 * Names met in a package's [Content_Types].xml and _rels/.rels: 0 Default and 1 Override entries,
 * 2-5 the main part content types of a document, macro-enabled document, template and
 * macro-enabled template, 6 a Relationship entry.
 */
public final class OpcNames {
    private OpcNames() {
    }

    public static final ContentTypeTable NAMES = new ContentTypeTable("Default", "Override",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml",
            "application/vnd.ms-word.document.macroEnabled.main+xml",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template.main+xml",
            "application/vnd.ms-word.template.macroEnabledTemplate.main+xml",
            "Relationship");
}
