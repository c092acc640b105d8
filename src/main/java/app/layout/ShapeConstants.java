package app.layout;

// Stand-in: the code tables between drawing values and shape property codes (dash, line width, anchor, text flow, colour, line weight); no table is given by the code, so nothing is mapped here (neutral results: 0, null).
public final class ShapeConstants {
    private ShapeConstants() {
    }

    public static int toDashCode(Object dashStyle) {
        return 0;
    }

    public static int toLineWidth(Object lineWidth, boolean hasOutline) {
        return 0;
    }

    public static long toPackedOffset(int flags) {
        return 0L;
    }

    public static int anchorCode(Object anchor) {
        return 0;
    }

    public static int flowCode(Object textDirection, boolean flag) {
        return 0;
    }

    public static Object toColorValue(Object value) {
        return null;
    }

    public static int resolveLineWeight(Object lineStyles, int index) {
        return 0;
    }
}
