package app.layout;

import app.codec.OleStorage2;

// Stand-in: an embedded form control of one kind (AnnotationFactory picks it by the storage's class id); it only keeps the storage it is built from (neutral results: no control properties read).
public final class OleLink extends ShapeWrapperBase {
    public OleLink(OleStorage2 storage) {
        super(storage);
    }
}
