package app.layout;

import app.codec.Color2;

/** VML colour values: a colour is written as "#rrggbb" (lower-case hex, alpha dropped). */
public final class AllocationBuffer {
    private AllocationBuffer() {
    }

    public static String formatColor(Color2 color) {
        return String.format("#%06x", color.argb & 0xFFFFFF);
    }
}
