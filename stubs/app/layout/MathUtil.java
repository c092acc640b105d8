package app.layout;

/**
 * Stand-in for the engine type MathUtil (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class MathUtil {
    public static boolean approxEquals(double p0, double p1) { return false; }
    public static Object boundsFor(app.layout.ContainerShape p0, int[] p1) { return null; }
    public static int[] computeIndices(app.layout.ContainerShape p0, java.lang.Object p1) { return null; }
    public static Object createGroup(java.lang.Iterable p0, int p1) { return null; }
    public static java.lang.String formatValue(java.lang.String p0, boolean p1) { return null; }
    public static int getListLevel(app.layout.ElementContext p0) { return 0; }
    public static boolean isUndefined(double p0) { return false; }
    public static boolean isZero(double p0) { return false; }
    public static long[] mapLongs(java.lang.Object p0, int[] p1) { return null; }
    public static boolean nearlyEqual(float p0, double p1) { return false; }
    public static Object pickTagName(boolean p0) { return null; }
    public static int scriptClassOf(java.lang.String p0) { return 0; }
    public static Object updateLayout(app.layout.FrameSlot p0) { return null; }
    public static void writeItem(app.doc.layout.WritableItem p0, java.lang.String p1, app.layout.WriteContext p2) { }
    public static Object writeStartTag(Object p0, boolean p1) { return null; }
}
