/*
 * Takes positions counted from the first sibling, among siblings of every name.
 */
package app.layout;

/**
 * The :nth-child() pseudo-class.
 */
public final class NthChildSelector extends NthSelector {
    public NthChildSelector(NthExpression expression) {
        super(expression, false, false);
    }
}
