// Stand-in: the \objdata payload of an embedded OLE object (class name, the object's storage part, its picture bytes); the storage part's reading members are shown by no caller (neutral results: writes nothing).
package app.layout;

import app.layout.core.StoragePart;

import app.codec.DataWriter;

public final class ObjectDataWriter implements EmbeddedWriter {
    public String progId;
    public StoragePart part;
    public byte[] imageBytes;

    public ObjectDataWriter(String progId, StoragePart part, byte[] imageBytes) {
        this.progId = progId;
        this.part = part;
        this.imageBytes = imageBytes;
    }

    @Override
    public void write(DataWriter writer) {
    }
}
