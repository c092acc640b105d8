package app.layout;

/**
 * What an underline run gathers over its nodes: the underline type, and the position and thickness
 * (or, for double lines, the two line offsets) summed over the nodes, each weighted by its character
 * count, with the total count to average them by.
 */
public final class UnderlineSpan {
    public int type;
    public float offset;
    public float thickness;
    public final float[] doubleOffsets = new float[2];
    public int count;

    public UnderlineSpan(int type) {
        this.type = type;
    }
}
