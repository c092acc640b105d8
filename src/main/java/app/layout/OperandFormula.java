package app.layout;

import app.codec.AlignmentUtil;

/** A guide formula: tokens[0] names the type, the next tokens are its operands. */
public abstract class OperandFormula extends ValueNode {
    public String[] tokens;

    public OperandFormula(String[] tokens) {
        this.tokens = tokens;
    }

    /** Operand i (1-based) as a number, or evaluated by the parser when it is a name. */
    public final double operand(int i, Marker3 marker) {
        String token = this.tokens[i];
        double val = AlignmentUtil.parseOrNaN(token);
        return !Double.isNaN(val) ? val : ((ExpressionParser) marker).evaluate(token);
    }
}
