package app.layout;

/**
 * A CSS length property (its name, whether it was marked important) that writes its value into
 * drawing properties.
 */
public abstract class LengthPropertyRule {
    public String name;
    public boolean important;

    public LengthPropertyRule(String name, boolean important) {
        this.name = name;
        this.important = important;
    }

    public abstract void apply(MathArgument argument, DrawingProperties properties);

    // Stand-in: a CSS length resolved against a base length, in the unit the rule stores (MarginBottomRule rounds it
    // into attribute 2310, which DrawingProperties reads as twips); no file shows the conversion, so none (0).
    public static double toLength(CssValue value, double base) {
        return 0.0D;
    }
}
