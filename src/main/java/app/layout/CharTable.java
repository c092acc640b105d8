package app.layout;

// Stand-in: the character masks NodeCursor.writeText reads into a local it never uses; no file gives the masks, so the table is empty. (app.layout.support.CharTable, the column letters, is another thing.)
public final class CharTable {
    public static final long[] MASKS = new long[0];
}
