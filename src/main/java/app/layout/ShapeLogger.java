package app.layout;

import app.codec.TabAlignments;

/**
 * DrawingML attribute values and the codes the drawing model keeps, read and written through the same
 * tables: the tile flip (a:tile flip: 0 none, 1 x, 2 y, 3 xy) and the blip compression state (a:blip cstate:
 * 0 none, the default, then email, screen, print, hqprint) and the path gradient's shade (a:path path: 0 shape,
 * 1 circle, 2 rect).
 */
public final class ShapeLogger {
    public static final TabAlignments FLIP_MODES = table("none", "x", "y", "xy");
    public static final TabAlignments STATE_VALUES = table("none", "email", "screen", "print", "hqprint");
    public static final TabAlignments PATH_TYPES = table("shape", "circle", "rect");

    private ShapeLogger() {
    }

    private static TabAlignments table(String... names) {
        TabAlignments t = new TabAlignments(true);
        for (int i = 0; i < names.length; i++) {
            t.put(names[i], i);
        }
        return t;
    }
}
