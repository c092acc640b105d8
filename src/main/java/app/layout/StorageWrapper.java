package app.layout;

import app.codec.OleStorage2;

/** An OLE object read from the sub-storages of its own storage (the multi-page control is one). */
public abstract class StorageWrapper extends OleObjectBase {
    public StorageWrapper(OleStorage2 storage) {
        super(storage);
    }
}
