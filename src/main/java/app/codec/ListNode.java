package app.codec;

/**
 * Links to its neighbours in both directions. The index starts at 0 and the bounds at (0, 0).
 */
public final class ListNode {
    public ListNode prev;
    public ListNode next;
    public int index;
    public LongPair bounds = new LongPair(0L, 0L);
}
