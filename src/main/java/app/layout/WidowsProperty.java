package app.layout;

public final class WidowsProperty extends PropertyRule {
    @Override // app.layout.PropertyRule
    public final boolean appliesTo(CssValue value) {
        // Only values of kind 3 are accepted. The default is 2.
        return value.kind == 3;
    }

    public WidowsProperty() {
        super("widows", true, new NumberValue(2.0d));
    }
}
