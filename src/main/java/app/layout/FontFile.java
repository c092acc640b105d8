package app.layout;

/** A guide formula of three operands: star-slash, +-, +/, ?:, cat2, mod, pin, sat2. */
public final class FontFile extends OperandFormula {
    public DoubleSelector selector;

    public FontFile(String[] tokens, DoubleSelector selector) {
        super(tokens);
        this.selector = selector;
    }

    @Override
    public final double computeValue(Marker3 marker) {
        return this.selector.select(this.operand(1, marker), this.operand(2, marker), this.operand(3, marker));
    }
}
