package app.layout;

/**
 * A task pane of the document (wetp:taskpane) as DocumentSaver writes it: the web extension it shows, its dock
 * state, whether it is locked and visible, its width and its row.
 */
public final class TaskPane {
    public WebExtension extension;
    public int dockState;
    public boolean locked;
    public boolean visible;
    public double width;
    public int row;
}
