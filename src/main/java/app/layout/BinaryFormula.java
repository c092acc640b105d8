package app.layout;

/** A guide formula of two operands: at2, cos, max, min, sin, tan. */
public final class BinaryFormula extends OperandFormula {
    public DoubleCombiner combiner;

    public BinaryFormula(String[] tokens, DoubleCombiner combiner) {
        super(tokens);
        this.combiner = combiner;
    }

    @Override
    public final double computeValue(Marker3 marker) {
        return this.combiner.apply(this.operand(1, marker), this.operand(2, marker));
    }
}
