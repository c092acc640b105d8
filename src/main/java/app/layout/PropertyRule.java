package app.layout;

/**
 * A CSS property: its name, whether it is inherited, and its initial value. Each property says
 * which values it accepts.
 */
public abstract class PropertyRule {
    public final String name;
    public final boolean inherited;
    public final CssValue initialValue;

    public PropertyRule(String name, boolean inherited, CssValue initialValue) {
        this.name = name;
        this.inherited = inherited;
        this.initialValue = initialValue;
    }

    /** Whether the property accepts the value. */
    public abstract boolean appliesTo(CssValue value);
}
