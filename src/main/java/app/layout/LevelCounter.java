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

    /** The level's number: its start for the first item counted, one more for each further one. */
    public int number() {
        return level.getStart() + count - 1;
    }

    /**
     * The number in the level's format, the RTF spec's \levelnfc codes (WordReadState.readLevel, DocumentPreparer):
     * 23 a bullet and 255 none (no number); the others as a page number's format (NumberFormatter: 1 to 4 roman and
     * letters, any other decimal).
     */
    public String format() {
        int format = level.getNumberFormat();
        return format == 23 || format == 255 ? "" : app.codec.NumberFormatter.format(number(), format, true);
    }
}
