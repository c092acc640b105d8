// Stand-in: preset shape geometry by name (NodeCursor takes "rect" for an image shape); no presets here (neutral result: null).
package app.layout;

public final class GeometryPresets {
    private GeometryPresets() {
    }

    public static Object get(String name) {
        return null;
    }
}
