package app.layout;

import java.util.ArrayList;

/**
 * Result type of VariableStore.items, written from its callers (FieldEvaluator reads each
 * Variable's name and value, and calls refresh()): the variables of a document.
 */
public class VariableItems extends ArrayList<Variable> {
    // Stand-in: what a refresh recomputes no file gives; it leaves the variables as they are.
    public void refresh() {
    }
}
