package app.layout;

import app.codec.BinaryInput;

// Stand-in: an embedded form control of one kind read from its "contents" stream (AnnotationFactory picks it by the storage's class id); it only keeps the stream (neutral results: no control properties read).
public final class OleEquation extends ShapeWrapperBase {
    public OleEquation(BinaryInput stream) {
        super(stream);
    }
}
