/*
 * Fixed-size set of HashedItem values built once from an array. Each item goes into a power-of-two
 * table slot chosen by its hash. An item whose slot is already taken is pushed onto an overflow
 * chain shared by a group of four neighbouring slots. containsItem checks the home slot and then
 * that group's chain. appendTo gathers items from both places into a sorted listing joined by the
 * separator.
 */
package app.codec;

import java.util.Iterator;
import java.util.TreeSet;

public final class HashBucketSet extends HashSetBase {
    /** Colliding items, chained per group of four table slots. */
    public final Bucket[] overflow;
    public final HashedItem[] table;

    public final boolean isFixedSize() {
        return true;
    }

    public HashBucketSet(boolean flag, HashedItem[] items) {
        int length = items.length;
        // The table holds the item count plus one eighth of it, rounded up to a power of two no
        // smaller than 8. For 10 items, 10 + 2 = 12 gives 16 slots and mask 15.
        int i = ((length + 7) >> 3) + length;
        int i2 = 8;
        while (i2 < i) {
            i2 <<= 1;
        }
        this.table = new HashedItem[i2];
        int mask = i2 - 1;
        Bucket[] buckets = null;
        for (int i4 = 0; i4 < length; i4++) {
            HashedItem item = items[i4];
            int slot = item.hashCode() & mask;
            if (this.table[slot] == null) {
                this.table[slot] = item;
            } else {
                // Four slots share one chain, so the overflow array is a quarter of the table
                // size. It is created only on the first collision and stays null if none occurs.
                int group = slot >> 2;
                if (buckets == null) {
                    buckets = new Bucket[i2 >> 2];
                    buckets[group] = new Bucket(item, null);
                } else {
                    // New items go to the head of the chain, so each chain lists its items newest
                    // first.
                    buckets[group] = new Bucket(item, buckets[group]);
                }
            }
        }
        this.overflow = buckets;
    }

    public final void appendTo(StringBuilder sb, String separator) {
        // The TreeSet orders the output and drops items that compare equal, so HashedItem values
        // must be mutually comparable.
        TreeSet sorted = new TreeSet();
        for (int i = 0; i < this.table.length; i++) {
            HashedItem item = this.table[i];
            if (item != null) {
                sorted.add(item);
            }
        }
        if (this.overflow != null) {
            for (int i2 = 0; i2 < (this.table.length >> 2); i2++) {
                for (Bucket bucket = this.overflow[i2]; bucket != null; bucket = bucket.next) {
                    sorted.add(bucket.item);
                }
            }
        }
        Iterator iterator = sorted.iterator();
        boolean first = true;
        while (iterator.hasNext()) {
            if (first) {
                first = false;
            } else {
                sb.append(separator);
            }
            sb.append(((HashedItem) iterator.next()).toString());
        }
    }

    public final boolean containsItem(HashedItem item) {
        int slot = item.hashCode() & (this.table.length - 1);
        HashedItem existing = this.table[slot];
        if (existing != null && existing.equals(item)) {
            return true;
        }
        Bucket[] buckets = this.overflow;
        if (buckets != null) {
            // Only the chain for this slot's group is walked. It can also hold items whose home
            // slot is a neighbour in the same group.
            for (Bucket bucket = buckets[slot >> 2]; bucket != null; bucket = bucket.next) {
                if (bucket.item.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final class Bucket {
        public final HashedItem item;
        public final Bucket next;

        public Bucket(HashedItem item, Bucket next) {
            this.item = item;
            this.next = next;
        }
    }
}
