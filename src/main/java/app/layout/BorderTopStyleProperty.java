package app.layout;

public final class BorderTopStyleProperty extends SectionRule {
    /**
     * This only binds the property name; all style handling comes from SectionRule.
     */
    public BorderTopStyleProperty() {
        super("border-top-style");
    }
}
