package app.codec;

// Stand-in: converts the bounds PayloadResolver worked out for a modified holder into the value its parent sink takes; no caller shows the conversion (neutral results: the bounds are passed through unchanged).
public final class HolderBoundsConverter {
    private HolderBoundsConverter() {
    }

    public static Rectangle convert(Rectangle bounds) {
        return bounds;
    }
}
