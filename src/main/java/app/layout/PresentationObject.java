package app.layout;

import app.codec.BinaryInput;
import app.codec.CharUtil;
import app.codec.ContentTypeTable;
import app.codec.DataWriter;

public abstract class PresentationObject {
    public static final ContentTypeTable METAFILEPICT_ID = new ContentTypeTable("METAFILEPICT");

    public abstract void write(DataWriter dataWriter);

    /**
     * With fewer than 8 bytes left, or with format 0, this returns an empty presentation. The first int
     * (the OLE version) is skipped. Format 5 reads a class name whose length is the next int, and
     * only METAFILEPICT yields a blob. Any other format throws IllegalStateException.
     */
    public static PresentationObject read(BinaryInput stream) {
        if (!CharUtil.hasRemaining(stream, 8)) {
            return new EmptyPresentation();
        }
        stream.readInt();
        switch (stream.readInt()) {
            case 0:
                return new EmptyPresentation();
            case 5: {
                String className = app.doc.layout.LabelUtil.readAsciiString(stream, stream.readInt());
                if (METAFILEPICT_ID.indexOf(className) == 0) {
                    return new MetafilePictureObject(stream);
                }
                return new EmptyPresentation();
            }
            default:
                throw new IllegalStateException("Unexpected FormatID value, PresentationObject is corrupted.");
        }
    }
}
