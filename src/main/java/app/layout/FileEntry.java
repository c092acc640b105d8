package app.layout;

/** A named entry of an EntryHolder. */
public class FileEntry {
    public String name;

    public FileEntry(String name) {
        this.name = name;
    }

    /** A new entry of the same name. */
    public FileEntry copy() {
        return new FileEntry(name);
    }

    /** The entry's properties (PageRenderer reads their path). */
    public FileEntryProps props = new FileEntryProps();
}
