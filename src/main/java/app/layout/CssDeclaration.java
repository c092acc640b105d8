package app.layout;

/**
 * One CSS declaration: a property name, its value (one CSS value or a list of them) and the
 * importance flag (1 for !important). The files also read one under the names
 * Attribute2/StyleProperty/AttributeValue.
 */
public class CssDeclaration {
    public final String name;
    public MathArgument value;
    public final byte important;

    public CssDeclaration(String name, MathArgument value, byte important) {
        this.name = name;
        this.value = value;
        this.important = important;
    }

    public CssDeclaration(String name, CssValue value, byte important) {
        this(name, new MathArgument(value), important);
    }

    public CssDeclaration(String name, MathArgument value, boolean important) {
        this(name, value, (byte) (important ? 1 : 0));
    }

    public CssDeclaration(String name, MathArgument value) {
        this(name, value, (byte) 0);
    }

    public CssDeclaration(String name, CssValue value) {
        this(name, new MathArgument(value), (byte) 0);
    }

    public String getName() { return name; }

    /** The (first) value is of that kind (0 name, 1 string, 2 colour, 3 number, 4 length, 5 percentage ...). */
    public boolean hasKind(int kind) {
        CssValue first = value == null ? null : value.getFirst();
        return first != null && first.kind == kind;
    }

    /** Same property, importance and values. */
    public boolean isEqualTo(CssDeclaration other) {
        return other != null && name.equalsIgnoreCase(other.name) && important == other.important
                && (value == null ? other.value == null : value.sameAs(other.value));
    }
}
