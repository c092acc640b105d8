// Stand-in: the copy handler TocField adds first to each entry's handlers, made with the field and the holder of the entry's tab visitor; what it handles no file shows (ContentCopier hands no node to a handler), so it keeps both and removes nothing.
package app.layout;

public final class ChangeTracker extends KindHandler {
    public TocField field;
    public TocField.TabHolder tabs;

    public ChangeTracker(TocField field, TocField.TabHolder tabs) {
        super(0);
        this.field = field;
        this.tabs = tabs;
    }

    @Override
    public void removeChild(DocumentNode child) {
    }
}
