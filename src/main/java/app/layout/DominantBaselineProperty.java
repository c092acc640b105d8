/*
 * The CSS dominant-baseline property, with default AUTO; appliesTo limits it to nine keywords.
 */
package app.layout;

public final class DominantBaselineProperty extends PropertyRule {
    public DominantBaselineProperty() {
        super("dominant-baseline", false, CssValue.AUTO);
    }

    @Override
    public final boolean appliesTo(CssValue value) {
        // Any value that matches none of these nine keywords, including other CSS keywords, is
        // rejected.
        return value.matchesValue(CssValue.AUTO) || value.matchesValue(CssValue.MIDDLE) || value.matchesValue(CssValue.MATHEMATICAL) || value.matchesValue(CssValue.HANGING) || value.matchesValue(CssValue.ALPHABETIC) || value.matchesValue(CssValue.IDEOGRAPHIC) || value.matchesValue(CssValue.TEXT_BOTTOM) || value.matchesValue(CssValue.TEXT_TOP) || value.matchesValue(CssValue.CENTRAL);
    }
}
