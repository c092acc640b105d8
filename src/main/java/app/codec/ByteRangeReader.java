/*
 * Reads variable-length records from a stream. The constructor loads an offset index from one byte
 * range. Each slot's bytes then start at the data range's start plus that slot's indexed offset. A
 * slot's length is the gap between consecutive index entries.
 */
package app.codec;

public final class ByteRangeReader {
    public DocumentStream source;
    public RangeHeader range;
    public boolean ordered;
    public OffsetIndex index;

    public ByteRangeReader(DocumentStream source, RangeHeader indexRange, RangeHeader dataRange, boolean ordered) {
        this.source = source;
        this.range = dataRange;
        this.ordered = ordered;

        // Masking with 0xFFFFFFFFL reads the stored int offset as unsigned, so offsets above 2^31
        // stay positive.
        this.source.input.stream.seek(indexRange.offset & 0xFFFFFFFFL);

        this.index = OffsetIndex.read(this.source, indexRange.length, ordered);
    }

    public final int getLastIndex() { return this.index.values.count - 1; }

    /**
     * For example, index values 0, 5, 5, 12 give slot 0 a length of 5, slot 1 a length of 0 and
     * slot 2 a length of 7.
     */
    public final int getLength(int slot) { return this.index.values.get(slot + 1) - this.index.values.get(slot); }

    public final void seek(int slot) {
        this.source.input.stream.seek((this.range.offset & 0xFFFFFFFFL) + this.index.values.get(slot));
    }

    public final byte[] readBytes(int slot) {
        int requestedLength = this.getLength(slot);

        // Zero-length slots return an empty array without seeking.
        if (requestedLength == 0)
            return new byte[0];

        this.seek(slot);

        return this.source.readBytes(requestedLength);
    }
}
