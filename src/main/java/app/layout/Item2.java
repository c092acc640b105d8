package app.layout;

import app.codec.OleStorage2;

/** The embedded object AnnotationFactory builds for subtype 9 from its storage; nothing beyond the storage shows in any caller. */
public class Item2 extends OleObjectBase {
    public Item2(OleStorage2 storage) {
        super(storage);
    }
}
