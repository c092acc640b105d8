package app.layout;

import app.codec.BinaryInput;

public final class NodeFactory2 extends RecordList<RecordNode> {
    public NodeFactory2() {
        super(0x0C);
    }

    /**
     * Builds one RecordNode per call from the input stream.
     */
    @Override
    public final RecordNode readRecord(BinaryInput s) {
        return new RecordNode(s);
    }
}
