package app.layout;

/**
 * Stand-in: the name tables FootnoteElement writes a note with: its label by key, and the w:type of a footnote or an
 * endnote by note type. No file gives the names or the codes, so the tables are empty and each caller takes its own
 * fallback (""), which writeAttributeUnlessDefault writes as w:type="" (the default it leaves out is "normal").
 */
public final class NoteTypeMaps {
    public static final app.codec.TabAlignments labels = new app.codec.TabAlignments(true);
    public static final app.codec.TabAlignments footnoteTypes = new app.codec.TabAlignments(true);
    public static final app.codec.TabAlignments endnoteTypes = new app.codec.TabAlignments(true);
}
