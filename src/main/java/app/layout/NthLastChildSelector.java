/*
 * Counts positions back from the last sibling (1 is the last), over all siblings.
 */
package app.layout;

/**
 * The :nth-last-child() pseudo-class.
 */
public final class NthLastChildSelector extends NthSelector {
    public NthLastChildSelector(NthExpression expression) {
        super(expression, true, false);
    }
}
