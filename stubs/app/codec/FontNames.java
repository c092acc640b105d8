package app.codec;

/**
 * Stand-in for the engine type FontNames (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class FontNames {
    public static java.lang.String[] names;
    public static Object escape(char p0) { return null; }
    public static Object mapChar(char p0) { return null; }
    public static java.lang.String normalize(java.lang.String p0) { return p0; }
    public static java.lang.String normalize(char p0) { return null; }
    public static Object requiresFallback(java.lang.Object p0) { return null; }
}
