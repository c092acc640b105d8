package app.layout.common;

/** One range: its start and end. */
public class RangePair {
    public int start;
    public int end;

    public RangePair(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
