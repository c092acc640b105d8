// Stand-in: the \objdata payload of a linked OLE object (its OLE info and picture bytes); the OLE info's members it would write are shown by no caller (neutral results: writes nothing).
package app.layout;

import app.codec.DataWriter;

public final class EmbeddedDataWriter implements EmbeddedWriter {
    public OleObjectInfo oleInfo;
    public byte[] imageBytes;

    public EmbeddedDataWriter(OleObjectInfo oleInfo, byte[] imageBytes) {
        this.oleInfo = oleInfo;
        this.imageBytes = imageBytes;
    }

    @Override
    public void write(DataWriter writer) {
    }
}
