/*
 * Renders the selector by putting " > " before the wrapped operand's text, and passes the spacing
 * flag through when it is given.
 */
package app.layout;

/**
 * A CSS child selector (E &gt; F).
 */
public final class ChildCombinator extends UnaryTerm {

    @Override
    public final String toText() {
        return " > " + this.operand.getText();
    }

    @Override
    public final String toText(boolean vspace) {
        return " > " + this.operand.getText(vspace);
    }

    public ChildCombinator(TermNode selector) {
        super(selector);
    }
}
