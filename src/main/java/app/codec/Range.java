package app.codec;

/**
 * One entry of a RangeTable: the code points from first to last (both included), under an id.
 */
public final class Range {
    public int id;
    public int first;
    public int last;

    public Range(int id, int first, int last) {
        this.id = id;
        this.first = first;
        this.last = last;
    }
}
