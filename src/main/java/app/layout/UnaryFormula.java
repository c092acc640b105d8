package app.layout;

/** A guide formula of one operand: abs, sqrt, val. */
public final class UnaryFormula extends OperandFormula {
    public DoubleFunction function;

    public UnaryFormula(String[] tokens, DoubleFunction function) {
        super(tokens);
        this.function = function;
    }

    @Override
    public final double computeValue(Marker3 marker) {
        return this.function.apply(this.operand(1, marker));
    }
}
