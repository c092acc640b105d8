package app.layout;

// Result type of FileEntry.props, written from its caller PageRenderer: an entry's properties, of which the caller reads
// the path (the first entry of a holder that carries one gives the label operator's path). A plain holder; nothing here sets it.
public final class FileEntryProps {
    public ShapePath path;
}
