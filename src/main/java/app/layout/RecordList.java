package app.layout;

import app.codec.BinaryInput;
import java.util.ArrayList;

/**
 * A PLC of a Word binary stream held in memory: n + 1 character positions (the keys) and n data
 * items of elementSize bytes each, which the subclass reads one at a time (readRecord).
 */
public abstract class RecordList<T> {
    public final int elementSize;
    public ArrayList<Integer> keys = new ArrayList<>();
    public ArrayList<Object> records = new ArrayList<>();

    protected RecordList(int elementSize) {
        this.elementSize = elementSize;
    }

    /** Reads one data item at the input's position. */
    public abstract Object readRecord(BinaryInput input);

    /** Reads a PLC of size bytes at the input's position: the n + 1 keys, then the n items. */
    public void load(BinaryInput input, int size) {
        int count = (size - 4) / (4 + elementSize);
        keys.clear();
        records.clear();
        for (int i = 0; i <= count; i++) {
            keys.add(input.readInt());
        }
        long dataStart = input.stream.getPosition();
        for (int i = 0; i < count; i++) {
            input.stream.setPosition(dataStart + (long) i * elementSize);
            records.add(readRecord(input));
        }
        input.stream.setPosition(dataStart + (long) count * elementSize);
    }

    /** Reads the PLC the range of the stream holds. */
    public void read(BinaryInput input, FileRange range) {
        input.stream.setPosition(range.offset);
        load(input, range.length);
    }

    public int getCount() {
        return records.size();
    }

    public Object get(int index) {
        return records.get(index);
    }

    public int getKey(int index) {
        return keys.get(index);
    }
}
