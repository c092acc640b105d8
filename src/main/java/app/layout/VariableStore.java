package app.layout;

/**
 * Result type of DocumentVariables.store, written from its callers (FieldEvaluator iterates its
 * items and refreshes them): the variables, in order.
 */
public class VariableStore {
    public final VariableItems items = new VariableItems();
}
