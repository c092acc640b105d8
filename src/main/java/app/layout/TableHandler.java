package app.layout;

/**
 * Made by RenderContext from its entry index (RenderContext's constructor builds the index first,
 * then new TableHandler(this.entries)) and kept in its tableHandler field; nothing reads it yet.
 * Its members come when the files that use them land.
 */
public final class TableHandler {
    public EntryIndex entries;

    public TableHandler(EntryIndex entries) {
        this.entries = entries;
    }
}
