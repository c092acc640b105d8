/*
 * Counts positions back from the last sibling that shares the element's tag name.
 */
package app.layout;

/**
 * The :nth-last-of-type() pseudo-class.
 */
public final class NthLastOfTypeSelector extends NthSelector {
    public NthLastOfTypeSelector(NthExpression expression) {
        super(expression, true, true);
    }
}
