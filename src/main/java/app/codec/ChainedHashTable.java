/*
 * Maps string keys to char values with separate chaining kept in parallel arrays: buckets holds
 * each chain's first slot or -1, nextIndex links slots, and hashes, keys and values hold each
 * slot's data. put allocates the arrays lazily on first use, walks the chain for the key, and then
 * either overwrites, throws, or fills a slot taken from the free list or appended at count,
 * growing and rehashing when the slots run out.
 */
package app.codec;

import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class ChainedHashTable {

    public int[] buckets;
    public int[] hashes;
    /**
     * Chain link per slot; for slots on the free list it links instead to the next free slot,
     * starting from freeHead.
     */
    public int[] nextIndex;
    public ArrayList<String> keys;
    public char[] values;
    public int count;
    public int modCount;
    public int freeHead;
    public int freeCount;

    public ChainedHashTable() { BitArrays.checkNonNegative(0, "capacity"); }

    public final void put(String str, char c, boolean throwIfExists) {
        Objects.requireNonNull(str, "key");

        if (this.buckets == null) {
            int size = MathUtil.capacityFor(0);
            int[] initialBuckets = new int[size];
            this.buckets = initialBuckets;
            for (int i2 = 0; i2 < size; i2++) {
                initialBuckets[i2] = -1;
            }
            this.hashes = new int[size];
            this.nextIndex = new int[size];
            this.keys = new ArrayList<>(size);
            for (int i3 = 0; i3 < size; i3++) {
                BitmapUtils.addToList(this.keys, null);
            }
            this.values = new char[size];
            this.freeHead = -1;
        }
        // Masking the sign bit keeps hash non-negative, so hash % length is always a valid bucket
        // index.
        int hash = str.hashCode() & Integer.MAX_VALUE;
        int entry = this.buckets[hash % this.buckets.length];
        while (true) {
            if (entry < 0) {
                int slot;
                // Reuse a freed slot before taking a new one
                if (this.freeCount > 0) {
                    slot = this.freeHead;
                    this.freeHead = this.nextIndex[slot];
                    this.freeCount--;
                } else {
                    int oldCount = this.count;
                    // Growth happens only when no free slot exists, so slots 0..count-1 are all
                    // live and each is rehashed from its stored hash into the new buckets.
                    if (oldCount == this.hashes.length) {
                        int newSize = MathUtil.capacityFor(oldCount * 2);
                        int[] newBuckets = new int[newSize];
                        for (int i7 = 0; i7 < newSize; i7++) {
                            newBuckets[i7] = -1;
                        }
                        int[] newHashes = new int[newSize];
                        BitArrays.copyArrayGeneric(this.hashes, 0, newHashes, 0, this.count);
                        int[] newNext = new int[newSize];
                        // keys is a list, so it is padded with nulls up to the new size;
                        // keys.set(slot) below would throw for an index past its end.
                        for (int i8 = this.count; i8 < newSize; i8++) {
                            BitmapUtils.addToList(this.keys, null);
                        }
                        char[] newValues = new char[newSize];
                        BitArrays.copyArrayGeneric(this.values, 0, newValues, 0, this.count);
                        this.values = newValues;
                        for (int i9 = 0; i9 < this.count; i9++) {
                            int target = newHashes[i9] % newSize;
                            newNext[i9] = newBuckets[target];
                            newBuckets[target] = i9;
                        }
                        this.buckets = newBuckets;
                        this.hashes = newHashes;
                        this.nextIndex = newNext;
                    }
                    slot = this.count;
                    this.count = slot + 1;
                }
                // The bucket is recomputed because a resize above may have changed buckets.length.
                int bucket = hash % this.buckets.length;
                this.hashes[slot] = hash;
                this.nextIndex[slot] = this.buckets[bucket];
                this.keys.set(slot, str);
                this.values[slot] = c;
                this.buckets[bucket] = slot;
                break;
            }
            if (this.hashes[entry] != hash || !this.keys.get(entry).equals(str)) {
                entry = this.nextIndex[entry];
                continue;
            }
            // A duplicate key either throws, leaving the table and modCount unchanged, or has only
            // its value replaced.
            if (throwIfExists) {
                throw new IllegalStateException("A value with the specified key has already been added.");
            }
            this.values[entry] = c;
            break;
        }
        this.modCount++;
    }
}
