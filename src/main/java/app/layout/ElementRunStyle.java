// Stand-in: an element's style as a Run (RunFactory.resolveStyle imports it into the target) and whether a style belongs to the target document; no file shows how an element names its style run, so none is found (null: RunFactory applies no style shading, its path for elements without a run).
package app.layout;

public final class ElementRunStyle {
    private ElementRunStyle() {
    }

    public static Run getRunFor(ElementContext element) {
        return null;
    }

    /** A style resolveStyle gives comes from the target's own styles (importStyle), so it counts as native. */
    public static boolean isNative(BaseDocument target, Run style) {
        return true;
    }
}
