package app.layout;

/** A CSS selector combinator applied to the selector that follows it (" ~ ", " > "); subclasses print the combinator. */
public abstract class UnaryTerm {
    public TermNode operand;

    public UnaryTerm(TermNode operand) {
        this.operand = operand;
    }

    public abstract String toText();

    public abstract String toText(boolean flag);
}
