package app.layout.engine.base;

import java.util.Arrays;

/**
 * The bytes of a run of encoded text gathered one at a time, to be decoded together in the run's
 * code page (LabelUtil.decodeCollected takes all but the last and empties the collector).
 */
public final class ByteCollector {
    private byte[] bytes = new byte[16];
    private int count;

    public int size() {
        return count;
    }

    /** The first {@code length} bytes collected. */
    public byte[] toArray(int length) {
        return Arrays.copyOf(bytes, length);
    }

    public void clear() {
        count = 0;
    }
}
