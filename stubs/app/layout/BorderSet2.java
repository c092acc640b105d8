package app.layout;

/**
 * Stand-in for the engine type BorderSet2: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BorderSet2 {
    public Object fillColor;
    public Object pattern;
    public Object patternColor;
    public BorderSet2(Object p0, int p1) {}
    public Object beforeChange() { return null; }
}
