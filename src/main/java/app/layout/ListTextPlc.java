package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

public final class ListTextPlc extends RecordList<RecordNode> {
    public ListTextPlc() {
        super(0x0C);
    }

    /**
     * Builds one RecordNode per call from the input stream.
     */
    @Override
    public final RecordNode readRecord(BinaryInput s) {
        return new RecordNode(s);
    }

    /** Writes the PLC as read: the n + 1 keys, then each item's bytes (ListStyleData.writeTo). */
    public final void write(DataWriter output) {
        for (int key : keys) {
            output.writeInt(key);
        }
        for (Object item : records) {
            output.writeBytes(((RecordNode) item).data);
        }
    }
}
