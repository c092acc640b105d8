// The field state of WriteContext.fields, read by RunWriter:236 (fields.isInstruction() picks w:instrText over w:t): the writer's field characters go through parser (FieldCharWriter, set by OoxmlDocumentWriter.writeParts), whose depth counts the fields begun and not yet separated.
package app.layout;

public final class WriteFieldState {
    public FieldParser parser;

    /** Whether the writer is in a field's code (none set: text is written as w:t). */
    public boolean isInstruction() {
        return parser != null && parser.isInField();
    }
}
