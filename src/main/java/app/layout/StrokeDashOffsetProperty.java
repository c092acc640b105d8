/*
 * Declares the stroke-dashoffset property with a zero-length default, accepting only values of
 * kind 3, 4 or 5.
 */
package app.layout;

public final class StrokeDashOffsetProperty extends PropertyRule {

    @Override
    public final boolean appliesTo(CssValue value) {
        int kind = value.kind;
        boolean applies = false;
        // Kinds 3 and 5 skip the inner test, and kind 4 passes it; every other kind returns false.
        if (kind != 3 && kind != 5) {
            if (kind != 4) {
                return applies;
            }
        }
        applies = true;
        return applies;
    }

    public StrokeDashOffsetProperty() {
        super("stroke-dashoffset", true, CssValue.ZERO_LENGTH);
    }
}
