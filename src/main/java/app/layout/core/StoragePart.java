package app.layout.core;

/** A package part holding an embedded object's storage, looked up by the OLE package's id (LabelUtil hands it to ObjectDataWriter with the object's prog id); no caller uses a member of it yet. */
public class StoragePart {
}
