package app.layout;

/**
 * A field character in a paragraph: the start (22), separator (23) or end (24) of a field, a
 * special character that carries the field's type code (88 hyperlink, 70 form text, ...).
 */
public abstract class FieldRun extends Child {
    public int fieldType;
    public boolean dirty;
    public boolean locked;
    // Stand-in: the field's node index (FieldCharWriter begins, pushes and ends the node under it); no file assigns it.
    public int nodeIndex;

    public FieldRun(BaseDocument document, char ch, TextFormat format, int fieldType) {
        super(document, ch, (Object) format);
        this.fieldType = fieldType;
    }

    // Stand-in: whether an index field has entries (OdfFieldExporter) is not written.
    public boolean hasEntries() { return false; }

    // Stand-in: the node a reference field points at (OdfFieldExporter checks it for a BookmarkStart) is not set by any reader yet.
    public Object node;

    // Stand-in: finding the field this field character belongs to (FieldParser reads its nodes and code) is not written.
    public AlignmentHandlerBase getField() { return null; }
}
