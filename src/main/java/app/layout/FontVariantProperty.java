/*
 * Defines the font-variant property rule, built with a true flag and NORMAL. Its appliesTo accepts
 * only values matching NORMAL or SMALL_CAPS.
 */
package app.layout;

public final class FontVariantProperty extends PropertyRule {
    public FontVariantProperty() {
        super("font-variant", true, CssValue.NORMAL);
    }

    @Override
    public final boolean appliesTo(final CssValue cssValue) {
        return cssValue.matchesValue(CssValue.NORMAL) || cssValue.matchesValue(CssValue.SMALL_CAPS);
    }
}
