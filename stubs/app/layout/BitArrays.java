package app.layout;

/**
 * Stand-in for the engine type BitArrays (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BitArrays {
    public static Object appendFormat(java.lang.StringBuilder p0, java.lang.String p1, java.lang.String p2, java.lang.Integer p3) { return null; }
    public static Object replace(java.lang.StringBuilder p0, java.lang.Object p1, java.lang.Object p2) { return null; }
}
