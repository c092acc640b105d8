package app.layout;

import app.codec.DocumentStream2;
import app.codec.Rectangle;

/**
 * The tag of a payload marker (a TaggedElement at level 33554432): bounds like any holder, plus the
 * content handed on to a DocumentSource.
 */
public class PayloadWrapper extends ValueHolder3 {
    public Object content;

    public PayloadWrapper(Rectangle reference, DocumentStream2 parent, Object content) {
        super(reference, parent);
        this.content = content;
    }
}
