package app.layout;

/**
 * The characters of one field as NodeCursor.insertFieldCode writes them: the field start (begin), the
 * run after the code (end) and the marker its caller adds after the result, linked once all are written.
 */
public class FieldSpec {
    public FieldRun begin;
    public FieldRun end;
    public BookmarkStart marker;

    public FieldSpec(FieldRun begin, FieldRun end, BookmarkStart marker) {
        this.begin = begin;
        this.end = end;
        this.marker = marker;
    }
}
