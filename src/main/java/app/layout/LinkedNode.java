package app.layout;

/**
 * A node of an intrusive doubly linked list (IntrusiveList): its own links, its index and the
 * position that orders nodes sharing an index. A node whose index is unset is not in a list.
 */
public interface LinkedNode {
    void setIndex(int index);

    int getIndex();

    void resetIndex();

    boolean isIndexUnset();

    void setPosition(int pos);

    int getPosition();

    void setPrev(LinkedNode prev);

    LinkedNode getPrev();

    void setNext(LinkedNode next);

    LinkedNode getNext();
}
