// Type of WriterDocument.parts, written from its caller LabelUtil.writeOleObject (a storage part by package id).
package app.layout;

import app.layout.core.StoragePart;

public class StoragePartTable {
    // Stand-in: the storage part with the id; no file shows the parts a document keeps, so none.
    public StoragePart getPart(Object id) {
        return null;
    }
}
