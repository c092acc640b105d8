package app.layout;

/**
 * The running number of one list level while a list is numbered (ListNumbering): the level's
 * properties and how many of its items have been counted so far.
 */
public final class LevelCounter {
    public final LevelProperties level;
    public int count;

    public LevelCounter(LevelProperties level) {
        this.level = level;
    }
}
