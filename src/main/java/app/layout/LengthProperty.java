package app.layout;

/**
 * A CSS length property that sets its value on a shape size (applyValue) or on a table node
 * (writeTo).
 */
public abstract class LengthProperty {
    public String name;
    public boolean purgeEnabled;

    public LengthProperty(String name, boolean purgeEnabled) {
        this.name = name;
        this.purgeEnabled = purgeEnabled;
    }

    public abstract void applyValue(MathArgument arg, ShapeSize target);

    public abstract void writeTo(MathArgument arg, TableNode node);
}
