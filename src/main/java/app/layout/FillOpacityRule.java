/*
 * Inherited fill-opacity rule defaulting to 1.0 that accepts only values of kind 3.
 */
package app.layout;

public final class FillOpacityRule extends PropertyRule {

    public FillOpacityRule() {
        super("fill-opacity", true, new NumberValue(1.0));
    }

    @java.lang.Override
    public final boolean appliesTo(CssValue value) {
        return value.kind == 3;
    }
}
