package app.codec;

/**
 * The 16 flag bits of an EMF+ record header, numbered as the format draws them: bit 0 is the highest
 * (0x8000), bit 15 the lowest.
 */
public final class RecordFlags {
    public int value;

    /** Whether bit index (0 the highest) is set. */
    public boolean bit(int index) {
        return ((this.value >> (15 - index)) & 1) != 0;
    }

    /** The field from bit first to bit last (first the higher), as a number. */
    public int bits(int first, int last) {
        return (this.value >> (15 - last)) & ((1 << (last - first + 1)) - 1);
    }

    /** The object id the record names (the low byte). */
    public int objectId() {
        return bits(8, 15);
    }

    /** The C flag (0x4000): the points are 16-bit integers instead of floats. */
    public boolean compressed() {
        return bit(1);
    }

    /** The P flag (0x0800): the points are relative to the previous one. */
    public boolean relative() {
        return bit(4);
    }
}
