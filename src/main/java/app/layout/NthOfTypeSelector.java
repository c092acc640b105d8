/*
 * Counts positions from the first sibling that shares the element's tag name.
 */
package app.layout;

/**
 * The :nth-of-type() pseudo-class.
 */
public final class NthOfTypeSelector extends NthSelector {
    public NthOfTypeSelector(NthExpression expression) {
        super(expression, false, true);
    }
}
