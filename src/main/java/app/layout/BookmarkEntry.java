package app.layout;

/**
 * A bookmark start of the binary bookmark table: its name, the index of its end entry (-1 when not
 * linked) and its flags.
 */
public final class BookmarkEntry {
    public String name;
    public int index;
    public int flags;

    public BookmarkEntry(String name, int index, int flags) {
        this.name = name;
        this.index = index;
        this.flags = flags;
    }
}
