/*
 * Wraps another Encodable and rejects any block equal to the block it returned just before.
 */
package app.codec;

/**
 * Wraps an {@link Encodable} such that it will fail if duplicate blocks
 * are produced.
 */
public final class DuplicateCheckingEntropySource implements Encodable {
    /**
     * The last block returned; null until the first call, which fills it from one extra read used
     * only as the baseline.
     */
    public byte[] previous;
    public final Encodable source;

    public DuplicateCheckingEntropySource(Encodable source) {
        this.source = source;
    }

    @Override
    public final byte[] toBytes() {
        // Locking the instance makes the read, comparison and update of previous one atomic step
        // per call.
        synchronized (this) {
            if (previous == null) {
                previous = source.toBytes();
            }
            byte[] block = source.toBytes();
            if (BitArrays.arrayEquals(block, previous)) {
                DrbgGuard.reportFailure("Duplicate block detected in EntropySource output");
                throw null;
            }
            // Copies previous.length bytes, so every block must be at least as long as the first
            // one.
            System.arraycopy(block, 0, previous, 0, previous.length);
            return block;
        }
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
