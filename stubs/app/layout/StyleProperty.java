package app.layout;

/**
 * Stand-in for the engine type StyleProperty: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class StyleProperty {
    public Object value;
    /** The CSS property name, and whether the property starts from its initial value. */
    public java.lang.String name;
    public boolean initial;
    public StyleProperty() {}
    public StyleProperty(java.lang.String name, boolean initial) { this.name = name; this.initial = initial; }
    public java.lang.String getName() { return name; }
    public boolean isType(int p0) { return false; }
}
