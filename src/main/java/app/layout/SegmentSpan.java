package app.layout;

/**
 * A span of a segment table (Table.getSpan): its first column and the pairs of string indices its
 * entries are made from (keys[i] names the entry, values[i] gives its value). SegmentPainter opens a
 * block for it and puts one entry per pair into the block's attributes.
 */
public class SegmentSpan {
    public int columnIndex;
    public int[] keys = new int[0];
    public int[] values = new int[0];
}
