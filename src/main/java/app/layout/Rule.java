package app.layout;

/**
 * A style property as the style sheet reader knows it: its name, whether it is inherited, and how a
 * list of parsed values becomes declarations.
 */
public abstract class Rule {
    public final String name;
    public final boolean inherited;

    public Rule(String name, boolean inherited) {
        this.name = name;
        this.inherited = inherited;
    }

    /** The initial value; none unless the property has one. */
    public MathArgument getDefaultValue() {
        return null;
    }

    /** The computed value of a specified one; as specified unless the property says otherwise. */
    public MathArgument resolve(MathArgument value, Layouts layouts) {
        return value;
    }

    /** The declarations the values give, or null when they are not valid for this property. */
    public abstract DeclarationBlock read(DecorationSet values, boolean important);
}
