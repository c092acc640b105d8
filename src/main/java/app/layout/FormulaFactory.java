/*
 * Builds a named ReferenceEntry from a space-separated formula string. createFormula splits the
 * string, keeps only the tokens that have text, and finds the first token's position in
 * DefaultFormulaRegistry.TYPES. That position picks an operator object and whether it is wrapped
 * in a FontFile, BinaryFormula or UnaryFormula, and the wrapper receives the whole token array.
 * The formulaRegistry field must hold a non-null DefaultFormulaRegistry for the check before
 * splitting to pass.
 */
package app.layout;

import app.codec.StringUtil;

import java.util.Objects;

public final class FormulaFactory {
    public FormulaRegistry formulaRegistry;

    public FormulaFactory() {
        super();
        this.formulaRegistry = new DefaultFormulaRegistry();
    }

    /**
     * Returns an entry holding name, the built node and flag. Throws NullPointerException for a
     * null formula or name, and IllegalArgumentException for a formula with no tokens or an
     * unknown type.
     */
    public final ReferenceEntry createFormula(String formula, String name, boolean flag) {
        ValueNode node;
        Objects.requireNonNull(formula, "formula");
        Objects.requireNonNull(name, "name");
        Objects.requireNonNull((DefaultFormulaRegistry) this.formulaRegistry);
        // Two passes follow: the first counts the pieces with text so the token array can be sized
        // exactly, and the second copies them in order. Example: if splitting "a  b" leaves the
        // pieces a, empty and b, count is 2 and tokens is [a, b].
        String[] parts = app.codec.MessageFormatter.split(formula, ' ');
        int count = 0;
        for (String part : parts) {
            if (app.codec.StringUtil.hasText(part)) {
                ++count;
            }
        }

        String[] tokens = new String[count];
        int next = 0;
        for (String part : parts) {
            if (app.codec.StringUtil.hasText(part)) {
                tokens[next] = part;
                ++next;
            }
        }

        // A formula that is empty or all spaces leaves no tokens, so there is no type to read.
        if (count == 0) {
            throw new IllegalArgumentException(app.codec.MessageFormatter.format("Bad formula \'{0}\'.", formula) + "\r\n" + "Parameter name: formula");
        }

        // The type token stays in tokens as element 0, so each wrapper sees it along with the
        // arguments.
        String type = tokens[0];
        // The position of type in TYPES selects the case, so case numbers are tied to the order of
        // TYPES; any position outside 0 to 16 reaches the default branch and throws.
        switch (DefaultFormulaRegistry.TYPES.indexOf(type)) {
            // Positions 0, 1, 2, 3, 6, 10, 11 and 12 wrap their operator in FontFile; 5, 7, 8, 9,
            // 13 and 15 use BinaryFormula; 4, 14 and 16 use UnaryFormula.
            case 0: {
                node = new FontFile(tokens, new MultiplyDivide());
                break;
            }
            case 1: {
                node = new FontFile(tokens, new AddSubtract());
                break;
            }
            case 2: {
                node = new FontFile(tokens, new AddDivide());
                break;
            }
            case 3: {
                node = new FontFile(tokens, new SignSelector());
                break;
            }
            case 4: {
                node = new UnaryFormula(tokens, new AbsoluteValue());
                break;
            }
            case 5: {
                node = new BinaryFormula(tokens, new AngleFunction());
                break;
            }
            case 6: {
                node = new FontFile(tokens, new CosineArcTangent());
                break;
            }
            case 7: {
                node = new BinaryFormula(tokens, new Cosine());
                break;
            }
            case 8: {
                node = new BinaryFormula(tokens, new MaxOperator());
                break;
            }
            case 9: {
                node = new BinaryFormula(tokens, new MinOperator());
                break;
            }
            case 10: {
                node = new FontFile(tokens, new Modulus());
                break;
            }
            case 11: {
                node = new FontFile(tokens, new Clamp());
                break;
            }
            case 12: {
                node = new FontFile(tokens, new SineArcTangent());
                break;
            }
            case 13: {
                node = new BinaryFormula(tokens, new Sine());
                break;
            }
            case 14: {
                node = new UnaryFormula(tokens, new SqrtFunction());
                break;
            }
            case 15: {
                node = new BinaryFormula(tokens, new Tangent());
                break;
            }
            case 16: {
                node = new UnaryFormula(tokens, new LiteralValue());
                break;
            }
            default: {
                // The message adds a parameter-name line after CRLF, in the same form as the
                // empty-formula error.
                throw new IllegalArgumentException(app.codec.MessageFormatter.format("Unknown formula type \'{0}\'.", type) + "\r\n" + "Parameter name: formula");
            }
        }

        // The label is the original string, extra spaces included, not the tokens joined back
        // together.
        node.label = formula;
        return new ReferenceEntry(name, node, flag);
    }
}
