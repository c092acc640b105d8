package app.layout;

/**
 * One entry of a drawing element's extension list (an "ext" element), kept under its uri; value
 * holds what the extension carries.
 */
public class ExtensionEntry {
    public String uri;
    public Object value;

    public ExtensionEntry(String uri, Object value) {
        this.uri = uri;
        this.value = value;
    }
}
