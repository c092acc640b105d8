// Stand-in: result type of WriteContext.fields, written from its caller RunWriter:236 (fields.isInstruction() picks w:instrText over w:t); no file tracks the written field's begin/separator state.
package app.layout;

public final class WriteFieldState {
    // Stand-in: no file keeps whether the writer is in a field's code (false: text is written as w:t).
    public boolean isInstruction() {
        return false;
    }
}
