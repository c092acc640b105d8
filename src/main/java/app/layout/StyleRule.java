/*
 * Base for CSS property rules that carry a fallback value. read turns a parsed value list into a
 * declaration block. It keeps a lone inherit or initial keyword as such and hands other lists to
 * the subclass's computeValue. resolve swaps the fallback in for unset values before the base
 * resolution.
 */
package app.layout;

import app.layout.refs.IntRef;

public abstract class StyleRule extends Rule {
    public MathArgument fallback;
    @Override
    public final MathArgument getDefaultValue() {
        return this.fallback;
    }
    @Override
    public final DeclarationBlock read(DecorationSet values, boolean important) {
        CssDeclaration declaration = this.buildRule(values, important);
        return declaration != null ? new DeclarationBlock(declaration) : null;
    }
    @Override
    public MathArgument resolve(MathArgument value, Layouts layouts) {
        // An unset value with no fallback reaches the base resolve unchanged.
        if (value.isUnset && this.fallback != null) {
            value = this.fallback;
        }

        return super.resolve(value, layouts);
    }

    public final CssDeclaration buildRule(DecorationSet values, boolean important) {
        // Only a single-value list is checked for the keywords, so inherit within a longer list
        // goes to computeValue. A null from computeValue yields no declaration, and read then
        // returns null.
        MathArgument value = values.getCount() == 1 && values.get(0).matchesValue(CssValue.INHERIT) ? new MathArgument(CssValue.INHERIT) : (values.getCount() == 1 && values.get(0).matchesValue(CssValue.INITIAL) ? new MathArgument(CssValue.INITIAL) : this.computeValue(values));
        return value != null ? new CssDeclaration(this.name, value, important) : null;
    }
    public CssDeclaration buildEmptyRule(boolean important) {
        return new CssDeclaration(this.name, new MathArgument(CssValue.INHERIT), important);
    }
    /**
     * Null when the rule has no fallback.
     */
    public final CssDeclaration buildDefaultRule(boolean important) {
        return this.fallback != null ? new CssDeclaration(this.name, this.fallback, important) : null;
    }
    public abstract MathArgument computeValue(DecorationSet values);
    public StyleRule(String name, boolean inherited, MathArgument fallback) {
        super(name, inherited);
        this.fallback = fallback;
    }



    public abstract CssDeclaration createRule(DecorationSet values, int index, boolean important, IntRef context);
}
