package app.layout;

/**
 * Cursor over an intrusive doubly linked list of nodes that carry
 * ordered indices. The cursor keeps the current node and the node
 * before it.
 */
public final class IntrusiveList {

    public Span span;
    public LinkedNode current;
    /**
     * prev can be set while current is null, after the cursor moves past the end or the last node
     * is removed. moveNext uses this to tell "past the end" from "before the start".
     */
    public LinkedNode prev;

    /**
     * Creates list helper.
     */
    public IntrusiveList()
    {
        span = new Span();
    }

    /**
     * Copy constructor.
     */
    public IntrusiveList(IntrusiveList list)
    {
        // The copy shares the same span, so both cursors work on the same nodes and index counter.
        this.span = list.span;
        this.current = list.current;
        this.prev = list.prev;
    }

    /**
     * Returns true if no items in list.
     */
    public final boolean isEmpty()
    {
        return span.start == null;
    }

    /**
     * Indicates that cursor is at first item.
     */
    public final boolean atFirst()
    {
        if (current == null)
            throw new IllegalStateException("There is no current object.");

        return (current == span.start);
    }

    /**
     * Indicates that cursor is at last item.
     */
    public final boolean atLast()
    {
        if (current == null)
            throw new IllegalStateException("There is no current object.");

        return (current == span.end);
    }

    /**
     * Inserts object after current one.
     */
    public final boolean insertAfter(LinkedNode o)
    {
        if (!o.isIndexUnset())
            throw new IllegalStateException("An object already included into list.");

        if (isEmpty())
        {
            // In an empty list, the object becomes both start and end and takes the next free
            // index from the span.
            o.setIndex(span.index++);
            span.start = o;
            span.end = o;
            prev = o;
        }
        else
        {
            if (current == null)
                throw new IllegalStateException("There is no current object.");

            LinkedNode pt = current.getNext();

            current.setNext(o);
            o.setPrev(current);
            o.setNext(pt);

            if (pt == null)
            {
                span.end = o;
                // A node appended at the end takes the next index from the span.
                o.setIndex(span.index++);
            }
            else
            {
                pt.setPrev(o);

                // There is a free index between the neighbours.
                if (pt.getIndex() > current.getIndex() + 1)
                {
                    // For example, with current at 4 and the next node at 7, the new node gets 5.
                    o.setIndex(current.getIndex() + 1);
                }
                else
                {
                    // With no gap, the new node shares current's index with a subindex one higher,
                    // e.g. (4,0) is followed by (4,1). fixIndices then moves any following node
                    // that now collides.
                    o.setIndex(current.getIndex());
                    o.setPosition(current.getPosition() + 1);
                    fixIndices(o);
                }
            }
        }

        return true;
    }

    /**
     * Nodes are ordered by (index, subIndex). This walks forward while the next node has the same
     * pair as the one before it, raising its subindex by one. It stops at the first node that
     * differs.
     */
    public static void fixIndices(LinkedNode o)
    {
        // Indices got overlapped, therefore fix them
        // immediately.
        for (; ; )
        {
            if (o.getNext() == null)
                break;

            if ((o.getIndex() != o.getNext().getIndex()) || (o.getPosition() != o.getNext().getPosition()))
                break;

            o.getNext().setPosition(o.getNext().getPosition() + 1);
            o = o.getNext();
        }
    }

    /**
     * Inserts object before current one.
     */
    public final void insertBefore(LinkedNode o)
    {
        if (!o.isIndexUnset())
            throw new IllegalStateException("An object already included into list.");

        if (isEmpty())
        {
            // An empty list needs no current node; the object becomes the only node.
            o.setIndex(span.index++);
            span.start = o;
            span.end = o;
            prev = o;
            return;
        }

        if (current == null)
            throw new IllegalStateException("There is no current object.");

        o.setPrev(current.getPrev());
        current.setPrev(o);
        o.setNext(current);

        if (o.getPrev() == null)
        {
            // A new first node gets one less than the old first index, so indices can go below
            // zero.
            o.setIndex(o.getNext().getIndex() - 1);
            span.start = o;
        }
        else
        {
            o.getPrev().setNext(o);

            // There is a free index between the neighbours.
            if (o.getNext().getIndex() > o.getPrev().getIndex() + 1)
            {
                o.setIndex(o.getPrev().getIndex() + 1);
            }
            else
            {
                o.setIndex(o.getPrev().getIndex());
                o.setPosition(o.getPrev().getPosition() + 1);
                fixIndices(o);
            }
        }

        // current stays where it was; prev becomes the node just inserted.
        prev = current.getPrev();
    }

    /**
     * Removes current item from the list and sets
     * next one as current.
     */
    public final void removeCurrent()
    {
        // Without a current node there is nothing to remove and the cursor is left unchanged.
        if (current == null)
            return;

        LinkedNode pt = current.getPrev();
        LinkedNode next = current.getNext();

        if (pt == null)
            span.start = next;
        else
            pt.setNext(next);

        if (next == null)
            span.end = pt;
        else
            next.setPrev(pt);

        // The node is unlinked only after its neighbours have been rewired around it. The cursor
        // moves to the following node and prev keeps the old predecessor.
        current.resetIndex();
        current = next;
        prev = pt;
    }

    /**
     * Positions cursor to last object in the list.
     */
    public final boolean moveToLast()
    {
        if (isEmpty()) return false;
        current = span.end;
        prev = current.getPrev();
        return true;
    }

    /**
     * Positions cursor to first object in the list.
     */
    public final boolean moveToFirst()
    {
        if (isEmpty()) return false;
        current = span.start;
        prev = null;
        return true;
    }

    /**
     * Positions cursor to next object in the list
     * and returns {@code true} if current object
     * is not null.
     */
    public final boolean moveNext()
    {
        if (isEmpty())
            return false;

        if (current == null)
        {
            // A null current with a null prev means the cursor is before the start. With prev set
            // it means the cursor is past the end, so this returns false.
            if (prev == null)
                return moveToFirst();

            return false;
        }

        prev = current;
        current = (current.getNext());
        return current != null;
    }

    /**
     * Positions cursor to previous item in the list.
     */
    public final boolean movePrevious()
    {
        if (isEmpty())
            return false;

        // prev is taken again from current in case nodes were inserted or removed around it.
        if (current != null && current.getPrev() != prev)
            prev = current.getPrev();

        if (prev == null)
        {
            if (current == null)
                return false;
            // Moving back from the first node clears the cursor and reports false.
            reset();
            return false;
        }

        current = prev;
        prev = prev.getPrev();
        return true;
    }

    /**
     * Resets current and previous node.
     */
    public final void reset()
    {
        prev = current = null;
    }

    /**
     * Moves to node passed as parameter if it is not
     * removed from the list. Returns {@code true}
     * if succeeded.
     */
    public final boolean seekTo(LinkedNode o)
    {
        // A detached node cannot become current.
        if (o.isIndexUnset())
            return false;

        current = o;
        prev = o.getPrev();
        return true;
    }

    /**
     * Tries to move to node, throwing exception
     * if node does not exists.
     */
    public final void moveTo(LinkedNode o)
    {
        if (!seekTo(o))
            throw new IllegalStateException("Object is not in the list.");
    }

    public final LinkedNode peekNext()
    {
        return current == null ? null : current.getNext();
    }

    /**
     * Returns {@code current} pointer if it was valid, or tries to get
     * node after {@code current}, or returns {@code null}.
     */
    public final LinkedNode normalize()
    {
        if (current == null)
            return null;

        if (current.isIndexUnset())
        {
            // This follows next links from detached nodes until it reaches an attached node or the
            // end. prev is then taken from the node found.
            while (current != null && current.isIndexUnset())
                current = current.getNext();

            prev = current == null ? null : current.getPrev();
        }

        return current;
    }
}
