/*
 * Non-inherited max-width rule defaulting to NONE, whose accepted values depend on allowWrap.
 */
package app.layout;

public final class MaxWidthRule extends PropertyRule {
    public boolean allowWrap;
    /**
     * && binds tighter than ||, so NONE is accepted outright. Other values must be of kind 5 or
     * pass isZeroOrNormal, and must also be non-negative.
     */
    @Override
    public final boolean appliesTo(CssValue value) {
        return value.matchesValue(CssValue.NONE) || (value.kind == 5 ||
                value.isZeroOrNormal(this.allowWrap)) &&
                (value.getNumericValue() >= 0.0);
    }
    public MaxWidthRule(boolean allowWrap) {
        super("max-width", false, CssValue.NONE);
        this.allowWrap = allowWrap;
    }
}
