package app.layout;

/** A CSS declaration whose value is resolved through a holder (LabelUtil.applyLineHeight reads a percentage, kind 5, from it). */
public class ValueAttribute extends CssDeclaration {
    public ValueHolder holder;

    /** Gives the declaration's resolved value. */
    public interface ValueHolder {
        CssValue resolve();
    }

    public ValueAttribute(String name, MathArgument value, byte important, ValueHolder holder) {
        super(name, value, important);
        this.holder = holder;
    }
}
