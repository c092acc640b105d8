package app.layout;

/**
 * The characters of one field as NodeCursor.insertFieldCode writes them: the field start (begin), the
 * separator after the code (end) and the field's end its caller adds after the result (createControl), linked once all are written.
 */
public class FieldSpec {
    public FieldRun begin;
    public FieldRun end;
    public FieldEnd marker;

    public FieldSpec(FieldRun begin, FieldRun end, FieldEnd marker) {
        this.begin = begin;
        this.end = end;
        this.marker = marker;
    }
}
