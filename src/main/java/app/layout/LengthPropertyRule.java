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
}
