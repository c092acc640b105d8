// Type of Disposable.document, written from its caller LabelUtil.writeOleObject (the RTF writer's document, whose
// parts give an embedded object's storage part by its package's id).
package app.layout;

public class WriterDocument {
    /** The document's parts; an empty table. */
    public StoragePartTable parts = new StoragePartTable();
}
