package app.layout;

/**
 * A marker for one list level, given by its index.
 */
public class IndexedLevel {
    public final int level;

    public IndexedLevel(int level) {
        this.level = level;
    }
}
