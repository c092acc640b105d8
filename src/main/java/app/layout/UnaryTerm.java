package app.layout;

/** A term applying an operator to one operand; subclasses print the operator. */
public abstract class UnaryTerm {
    public TermNode operand;

    public UnaryTerm(TermNode operand) {
        this.operand = operand;
    }

    public abstract String toText();

    public abstract String toText(boolean flag);
}
