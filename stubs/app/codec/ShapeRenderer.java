package app.codec;

import java.util.Collection;

/**
 * Stand-in for the raster picture adjuster: ShapeLayoutBuilder hands it a raster picture (TextBlock) with the
 * adjustments the shape's picture settings add (the Annotation kinds: clip, fill, shadow, offset, hide, colour
 * key) to bake into the image, its warnings going to logger. Done for real it is a raster image engine, larger
 * than its one caller, so it stays a stand-in: it leaves the picture as it is.
 */
public final class ShapeRenderer {
    /** Where the adjuster's warnings go; static, so every builder shares it. */
    public static app.layout.ErrorListener logger;

    private ShapeRenderer() {
    }

    /** Bakes the adjustments into the picture's image; the stand-in leaves the image unchanged. */
    public static void apply(TextBlock block, Collection<Annotation> annotations) {
    }
}
