package app.codec;

/** Pattern tiles: the side, in units, of a tile that names no size. */
public final class PatternDefaults {
    public static int tileSize = 8;
}
