package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class NodeModelTest {
    static final class Node implements LinkedNode {
        final String name;
        int index = Integer.MIN_VALUE, pos;
        LinkedNode prev, next;
        Node(String name) { this.name = name; }
        public void setIndex(int i) { index = i; }
        public int getIndex() { return index; }
        public void resetIndex() { index = Integer.MIN_VALUE; }
        public boolean isIndexUnset() { return index == Integer.MIN_VALUE; }
        public void setPosition(int p) { pos = p; }
        public int getPosition() { return pos; }
        public void setPrev(LinkedNode p) { prev = p; }
        public LinkedNode getPrev() { return prev; }
        public void setNext(LinkedNode n) { next = n; }
        public LinkedNode getNext() { return next; }
    }

    static String walk(IntrusiveList list) {
        StringBuilder sb = new StringBuilder();
        list.reset();
        while (list.moveNext()) {
            Node n = (Node) list.current;
            sb.append(n.name).append(n.index).append('.').append(n.pos).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void insertsKeepOrderedIndicesAndRemovalUnlinks() {
        IntrusiveList list = new IntrusiveList();
        Node a = new Node("a"), b = new Node("b"), c = new Node("c"), d = new Node("d");
        list.insertAfter(a);
        list.moveToFirst();
        list.insertAfter(b);
        // No free index between a (0) and b (1): c shares a's index one position higher.
        list.insertAfter(c);
        list.moveToFirst();
        list.insertBefore(d);
        assertEquals("d-1.0 a0.0 c0.1 b1.0", walk(list));
        try {
            list.insertAfter(a);
            fail();
        } catch (IllegalStateException expected) {
        }
        list.moveTo(c);
        list.removeCurrent();
        assertSame(b, list.current);
        assertTrue(c.isIndexUnset());
        assertFalse(list.seekTo(c));
        assertEquals("d-1.0 a0.0 b1.0", walk(list));
        assertTrue(list.moveToLast());
        assertTrue(list.movePrevious());
        assertSame(a, list.current);
    }

    @Test
    public void anIdInUseIsReplacedByAFreshOne() {
        IdGenerator ids = new IdGenerator();
        assertEquals(5, ids.uniqueId(5));
        int other = ids.uniqueId(5);
        assertNotEquals(5, other);
        assertTrue(ids.usedIds.contains(5) && ids.usedIds.contains(other));
    }
}
