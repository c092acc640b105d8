package app.codec;

/**
 * A node of a ring of points (the polygon clipper's output rings, EdgeEntry.ring): links to its
 * neighbours in both directions. The index starts at 0 and the point at (0, 0).
 */
public final class ListNode {
    public ListNode prev;
    public ListNode next;
    public int index;
    public LongPair point = new LongPair(0L, 0L);
}
