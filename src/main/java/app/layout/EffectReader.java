// Stand-in: reader of a run's 3-D scene and 3-D shape properties (RunPropertyReader keys 835 and 840); reads nothing here (neutral results: null).
package app.layout;

public final class EffectReader {
    private EffectReader() {
    }

    public static Object readScene3d(DocumentContext context, boolean flag, ValueContext values) {
        return null;
    }

    public static Object readProps3d(DocumentContext context, boolean flag, ValueContext values) {
        return null;
    }
}
