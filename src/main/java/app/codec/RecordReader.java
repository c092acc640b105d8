package app.codec;

/** Reads the little-endian values of a metafile's records from its stream. */
public class RecordReader extends BinaryInput {
    public RecordReader(OutputSink stream) {
        super(stream);
    }
}
