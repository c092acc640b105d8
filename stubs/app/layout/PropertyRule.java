package app.layout;

/**
 * Stand-in for the engine type PropertyRule (issue 4): a CSS property with its name, whether it is
 * inherited, and its initial value. The real base also declares the abstract appliesTo(CssValue) that each
 * CSS property file overrides; it can't be declared here while CssValue is left out of the build, and
 * PendingSlot (in the build) holds a PropertyRule, so this stand-in stays until CssValue lands.
 */
public class PropertyRule {
    public final String name;
    public final boolean inherited;
    public final Object initialValue;

    public PropertyRule(String name, boolean inherited, Object initialValue) {
        this.name = name;
        this.inherited = inherited;
        this.initialValue = initialValue;
    }
}
