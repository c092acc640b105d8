package app.codec;

/**
 * A PICT pixel pattern (PixPat) as PictParser.readPattern reads it: type 1 carries a pixel map, colour
 * table and pixels; type 2 (a pattern of one desired RGB colour) carries only that colour.
 */
public class PatternPict {
    public final int patType;
    public PixMapHeader header;
    public PoolHolder colorTable;

    public PatternPict(int patType) {
        this.patType = patType;
    }

    public boolean isDesired() {
        return patType == 2;
    }
}
