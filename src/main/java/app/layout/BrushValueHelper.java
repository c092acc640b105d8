// Stand-in: merges two encoded image layers (ImageFilter: the unshifted source with the shifted copy); no image merging here (neutral result: null).
package app.layout;

public final class BrushValueHelper {
    private BrushValueHelper() {
    }

    public static byte[] mergeLayers(byte[] lower, byte[] upper, boolean flag) {
        return null;
    }
}
