package app.layout;

public final class BorderTopStyleProperty extends BorderStyleProperty {
    /**
     * This only binds the property name; all style handling comes from BorderStyleProperty.
     */
    public BorderTopStyleProperty() {
        super("border-top-style");
    }
}
