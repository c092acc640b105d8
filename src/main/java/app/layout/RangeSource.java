package app.layout;

/** A source of ranges, each packed into a long: the start in the low 32 bits, the end in the high 32 bits. */
public interface RangeSource {
    long[] getPackedRanges();
}
