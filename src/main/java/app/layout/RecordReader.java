package app.layout;

import app.codec.BinaryInput;

// Stand-in: the reader of a field's binary data record (ContentParser hands it the decoded bytes, the record size and the data to fill); the record layout is not given, so nothing is read here (neutral results: data left as it is).
public final class RecordReader {
    private RecordReader() {
    }

    public static void readRecord(BinaryInput input, int size, EmbeddedData data) {
    }
}
