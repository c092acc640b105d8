package app.layout;

/**
 * Stand-in for the engine type PageWidth: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class PageWidth {
    /** The gradient stops run the other way: reversed, each at 1 minus its position. */
    public static app.codec.ColorStop[] reverseStops(app.codec.ColorStop[] stops) {
        app.codec.ColorStop[] reversed = new app.codec.ColorStop[stops.length];
        for (int i = 0; i < stops.length; i++) {
            app.codec.ColorStop stop = stops[stops.length - 1 - i];
            reversed[i] = new app.codec.ColorStop(stop.color, 1f - stop.position);
        }
        return reversed;
    }
    public static Object adjustWidth(Object p0, boolean p1) { return null; }
    public static app.layout.ReaderContext findImage(app.layout.ReaderContext p0) { return null; }
    public static int forTable(Object p0) { return 0; }
    public static ShortPair fromShort(int p0) { return null; }
    // Stand-in: the width value a run format takes (BookmarkField: from a note's widthValue, for the \f switch); none.
    public static Object fromValue(int value) { return null; }
    public static int getContainerWidth(Object p0) { return 0; }
    public static Object measureWidth(Object p0) { return null; }
    public static void normalizeProperties(app.layout.ShapePropertyMap p0) { }
    /** Ties a field's end and start to its separator (MailtoLink). */
    public static void attach(app.layout.FieldRun end, app.layout.FieldRun begin, app.layout.FieldEnd separator) { }
    public static boolean isSupported(app.codec.ByteAccumulator p0) { return false; }
    /** A cell's measured width (TextRunAdjuster). */
    public static int measure(Object cell) { return 0; }
    // Stand-in: the cell's value under the attribute key (TextRunAdjuster halves it); the cell is taken as Object, CellNode not being in the build.
    public static int getAttributeValue(Object cell, int key) { return 0; }
}
