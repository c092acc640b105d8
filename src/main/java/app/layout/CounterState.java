package app.layout;

/**
 * One open list on ListCounter's stack: its nesting level, whether it continues an earlier list,
 * and the marker settings pushCounter works out for it.
 */
public final class CounterState {
    public int level;
    public boolean isContinuation;
    public LevelProperties marker;
    public int format;
    public ListStyle defaultStyle;
    public boolean hidden;
    public int start;

    public CounterState(int level, boolean isContinuation) {
        this.level = level;
        this.isContinuation = isContinuation;
    }
}
