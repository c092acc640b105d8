package app.layout;

/**
 * Stand-in for the engine type PageWidth (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class PageWidth {
    public static Object adjustWidth(Object p0, boolean p1) { return null; }
    public static app.layout.ReaderContext findImage(app.layout.ReaderContext p0) { return null; }
    public static Object forTable(Object p0) { return null; }
    public static Object fromShort(int p0) { return null; }
    public static int getContainerWidth(Object p0) { return 0; }
    public static Object measureWidth(Object p0) { return null; }
}
