package app.codec;

/** The header of the WMF or EMF record being played: its size in bytes, its type and where it ends in the reader's stream. */
public final class MetafileRecordHeader {
    public final RecordReader reader;
    public int size;
    public int type;
    public long end;

    public MetafileRecordHeader(RecordReader reader) {
        this.reader = reader;
    }
}
