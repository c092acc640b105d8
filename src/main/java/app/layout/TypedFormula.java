/*
 * A formula of type code 13 whose evaluation reports its exit to the visitor and returns whether
 * the visitor's answer allows the walk to go on.
 */
package app.layout;

import app.codec.JsonFormattable;

public final class TypedFormula extends BaseFormula {
    public TypedFormula(EditContext context, int kind, String name, String formula, JsonFormattable source, int options) {
        super(context, kind, name, formula, source, options);
    }

    @Override
    public final boolean evaluate(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.exitFormula(this));
    }

    @Override
    public final int getTypeCode() {
        return 13;
    }
}
