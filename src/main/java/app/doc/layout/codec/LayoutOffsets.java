package app.doc.layout.codec;

/**
 * The rotate-left step of the hash rounds (a = rotl(a + f + x, s) + b).
 */
public final class LayoutOffsets {
    private LayoutOffsets() {
    }

    public static int offset(int x, int n) {
        return (x << n) | (x >>> (32 - n));
    }
}
