// Stand-in: a data-source record of a document's mail-merge settings (its type, name index, flags and first and last rows), read from the stream by DrawingRecordParser; its byte layout is not shown by the caller, so here nothing is read (neutral results: 0).
package app.layout;

import app.codec.BinaryInput;

/** A data source of the mail-merge settings: DrawingRecordParser reads two and uses the ones its flags name. */
public final class SourceDescriptor {
    public int type;
    public int nameIndex;
    public int flags;
    public int firstRow;
    public int lastRow;

    public SourceDescriptor(BinaryInput reader) {
    }
}
