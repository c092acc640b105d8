package app.layout;

/**
 * Stand-in for the engine's CSS declaration (issue 4), one type for the names the files give it
 * (CssDeclaration where they build one, Attribute2/StyleProperty/AttributeValue where they read one):
 * a property name, its value and the importance flag. The value's own type (the CSS value list the
 * rules build) is not in the build yet, so it is held as Object and kind/equality checks give plain
 * values (false) until that type lands.
 */
public class CssDeclaration {
    public final String name;
    public Object value;
    public final byte important;

    public CssDeclaration(String name, Object value, byte important) {
        this.name = name;
        this.value = value;
        this.important = important;
    }

    public CssDeclaration(String name, Object value, boolean important) {
        this(name, value, (byte) (important ? 1 : 0));
    }

    public CssDeclaration(String name, Object value) {
        this(name, value, (byte) 0);
    }

    public String getName() { return name; }

    public boolean hasKind(int kind) { return false; }

    public boolean isEqualTo(CssDeclaration other) { return false; }
}
