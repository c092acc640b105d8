/*
 * Defines the list-style-position property rule, built with a true flag and OUTSIDE. Its appliesTo
 * accepts only values matching INSIDE or OUTSIDE.
 */
package app.layout;

public final class ListPositionProperty extends PropertyRule {
    public ListPositionProperty() {
        super("list-style-position", true, CssValue.OUTSIDE);
    }

    @Override
    public final boolean appliesTo(final CssValue cssValue) {
        return cssValue.matchesValue(CssValue.INSIDE) || cssValue.matchesValue(CssValue.OUTSIDE);
    }
}
