package app.layout;

import app.codec.BinaryInput;

/**
 * A form control read from its "contents" stream: what the stream carries goes into properties.
 */
public abstract class AbstractPropertyReader extends ShapeWrapperBase {
    public final TableData properties = new TableData();

    public AbstractPropertyReader(BinaryInput stream) {
        super(stream);
    }
}
