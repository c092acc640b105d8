package app.layout;

/**
 * Stand-in for the engine type StyleProperty (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class StyleProperty {
    public Object value;
    public java.lang.String getName() { return null; }
    public boolean isType(int p0) { return false; }
}
