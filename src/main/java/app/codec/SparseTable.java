/*
 * Declares the fields of a hash table of values: hashes, buckets, next indexes, count, threshold
 * and mod count. The constructor only passes a capacity of 0 to SparseArrays.validateRange, so
 * every array and the value list start null.
 */
package app.codec;

import java.util.ArrayList;

public final class SparseTable<TValue>
{
    public int[] hashes;
    public ArrayList<TValue> values;
    public Formattable[] nodes;
    public int[] nextIndexes;
    public int[] buckets;
    public int count;
    public int capacityIndex;
    public int threshold;
    public int modCount;

    public SparseTable() {
        SparseArrays.validateRange(0, "capacity");
    }
}
