package app.codec;

/**
 * The header of the EMF+ record being played: its type, flags, size and data size (as read from source),
 * and where the record ends in the stream.
 */
public final class RecordHeader {
    public EmfPlusInput source;
    public int type;
    public RecordFlags fields = new RecordFlags();
    public int size;
    public int dataSize;
    public long end;

    public RecordHeader(EmfPlusInput source) {
        this.source = source;
    }
}
