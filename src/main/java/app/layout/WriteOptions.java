package app.layout;

/**
 * The options a document is written with; each document takes a copy of the shared default and
 * notes itself as the copy's document.
 */
public class WriteOptions implements Cloneable {
    private static final WriteOptions DEFAULT = new WriteOptions();
    public Object document;

    public static WriteOptions getDefault() {
        return DEFAULT;
    }

    public WriteOptions copy() {
        try {
            return (WriteOptions) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
