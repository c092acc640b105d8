package app.layout;

/**
 * One entry of a drawing element's extension list (an "ext" element), kept under its uri (its
 * entry name); value holds what the extension carries.
 */
public class ExtensionEntry extends FileEntry {
    public String uri;
    public Object value;

    public ExtensionEntry(String uri, Object value) {
        super(uri);
        this.uri = uri;
        this.value = value;
    }

    /** A new entry of the same uri carrying the same value. */
    @Override
    public ExtensionEntry copy() {
        return new ExtensionEntry(uri, value);
    }
}
