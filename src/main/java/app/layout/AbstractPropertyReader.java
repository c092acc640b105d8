package app.layout;

/**
 * A form control read from its "contents" stream: what the stream carries goes into properties.
 */
public abstract class AbstractPropertyReader {
    public final TableData properties = new TableData();
}
