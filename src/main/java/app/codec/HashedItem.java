package app.codec;

/**
 * An item of a HashBucketSet: found through hashCode and equals, printed through toString in its
 * natural order.
 */
public interface HashedItem extends Comparable<HashedItem> {
}
