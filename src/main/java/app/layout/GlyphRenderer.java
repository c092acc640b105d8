package app.layout;

/**
 * The iteration settings of a SmartArt forEach (or layout node): the axes walked, the point types
 * kept, whether the last transition is hidden (one entry per axis each), and the start, count and
 * step of the walk (st, cnt, step; 1, 0 and 1 when absent).
 */
public final class GlyphRenderer {
    public int[] axes = new int[0];
    public int[] pointTypes = new int[0];
    public boolean[] hideLastTransition = new boolean[0];
    public int start = 1;
    public int count;
    public int step = 1;
}
