package app.layout;

/**
 * Result type of DocumentSettings.variables, written from its callers (FieldEvaluator looks a
 * field's key up among store.items by name and, unless the variables are locked, refreshes the
 * items): the document's variables.
 */
public class DocumentVariables {
    public final VariableStore store = new VariableStore();

    // Stand-in: no file gives where the variables are locked; they never are.
    public boolean isLocked() {
        return false;
    }
}
