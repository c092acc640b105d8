/*
 * Holds pending entries, each an Object array, in a linked list.
 */
package app.layout;

import java.util.LinkedList;

public final class PendingQueue {
    public LinkedList<Object[]> items = new LinkedList<>();
}
