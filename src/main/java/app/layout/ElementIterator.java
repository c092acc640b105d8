/*
 * Walks the elements of an ElementTree in traversal order, starting from the tree's container.
 * hasNext does the work: it moves the tree to the cursor, takes the next element in traversal as
 * nextElement and keeps moveTo's result in prevElement, while next calls it and then advances the
 * cursor. The tree's position is shared state that each hasNext call changes.
 */
package app.layout;

import java.util.function.Consumer;

import java.util.Iterator;

public final class ElementIterator<T extends DocumentNode> implements Iterator<T>
{
    // <field>
    public ElementTree tree;

    public T cursor;

    public T nextElement;

    public T prevElement;

    // </field>

    // <editor-fold desc="Init">

    public ElementIterator(ElementTree tree)
    {
        this.tree = tree;
        this.cursor = (T)tree.getContainer();
    }

    // </editor-fold>

    // <editor-fold desc="Iterator">
    @Override
    public final T next()
    {
        hasNext();
        // Reaching the container again or the end of traversal (null) ends the walk with an
        // exception.
        if ((cursor = nextElement) == tree.getContainer() || cursor == null)
            throw new java.lang.IllegalStateException("Invalid position of the enumerator.");
        return cursor;
    }

    @Override
    public final boolean hasNext()
    {
        if (cursor == null) return false;
        // A cursor that was detached from the tree (null parent) falls back to prevElement, the
        // result moveTo gave on the previous call.
        T element = nextElement = cursor;
        if (element != tree.getContainer())
            if (element.getParentNode() == null) nextElement = prevElement;
        if (!(nextElement == tree.getContainer() || nextElement.getParentNode() != null))
            throw new IllegalStateException("Document structure was changed.");
        try {
            prevElement = (T)tree.moveTo(nextElement);
            T l_element = nextElement = (T)tree.getNextInTraversal();
            element = l_element;
        }
        catch (Exception e) {
            // Checked exceptions from moveTo or getNextInTraversal are rethrown unchecked, because Iterator
            // methods cannot declare them.
            throw new java.lang.RuntimeException(e);
        }

        return element != null;
    }

    @Override
    public final void remove()
    {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public void forEachRemaining(Consumer consumer) {
        Iterator.super.forEachRemaining(consumer);
    }
    // </editor-fold>
}
