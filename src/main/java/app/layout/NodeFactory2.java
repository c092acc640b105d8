package app.layout;

import app.codec.BinaryInput;

public final class NodeFactory2 extends RecordList<ListTextEntry> {
    public NodeFactory2() {
        super(0x0C);
    }

    /**
     * Builds one ListTextEntry per call from the input stream.
     */
    @Override
    public final Record readRecord(BinaryInput s) {
        return new ListTextEntry(s);
    }
}
