/*
 * Holds metafile picture bytes for an OLE presentation object. The reader skips two ints, reads a
 * size that counts 8 header bytes, skips those 8 bytes and keeps the rest. write emits a fixed
 * header, the name, and length + 8 before the bytes.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.CharUtil;
import app.codec.DataWriter;

public final class MetafilePictureObject extends PresentationObject {
    public byte[] data;

    public MetafilePictureObject(BinaryInput input) {
        input.readInt();
        input.readInt();
        // A size of 108 keeps 100 bytes; a size below 8 throws.
        int readWord = input.readInt() - 8;
        if (readWord < 0) {
            throw new IllegalArgumentException("Invalid metafile picture size: " + (readWord + 8));
        }
        CharUtil.skip(input, 8);
        this.data = input.readBytes(readWord);
    }

    public MetafilePictureObject(byte[] data) {
        this.data = data;
    }

    @Override
    public final void write(DataWriter writer) {
        writer.writeInt(1281);
        writer.writeInt(5);
        OleStreamUtil.writeAsciiz(writer, "METAFILEPICT");
        writer.writeInt(0);
        writer.writeInt(0);
        writer.writeInt(this.data.length + 8);
        writer.writeInt(0);
        writer.writeInt(0);
        writer.writeBytes(this.data);
    }
}
