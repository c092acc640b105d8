package app.layout;

import app.codec.BinaryInput;
import app.codec.OleStorage2;

/**
 * Stand-in for ShapeWrapperBase, the base of the embedded form controls that are built either from their OLE
 * storage or from their "contents" stream (ShapeWrapper2). The real base reads the control's property stream;
 * nothing in the program reads those properties, so this stand-in only keeps what it was built from: the
 * storage (as every OleObjectBase does) or the stream.
 */
public abstract class ShapeWrapperBase extends OleObjectBase {
    /** The control's stream, when it was built from one. */
    public BinaryInput stream;

    public ShapeWrapperBase(OleStorage2 storage) {
        super(storage);
    }

    public ShapeWrapperBase(BinaryInput stream) {
        super(null);
        this.stream = stream;
    }
}
