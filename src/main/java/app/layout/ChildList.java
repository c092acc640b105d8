package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A live list of the nodes below a container that have a node type (0 matches any type): only its
 * children, or with deep its whole subtree in document order. It is read afresh on every call, so it
 * follows changes to the tree.
 */
public class ChildList<T extends DocumentNode> implements ElementTree, Iterable<T> {
    public final ParentNode container;
    public final int nodeType;
    public final boolean deep;
    public final FilterBase filter;
    public DocumentNode traversalNext;

    public ChildList(ParentNode container, int nodeType, boolean deep) {
        this.container = container;
        this.nodeType = nodeType;
        this.deep = deep;
        this.filter = null;
    }

    /** The nodes the filter accepts, of any type. */
    public ChildList(ParentNode container, FilterBase filter, boolean deep) {
        this.container = container;
        this.nodeType = 0;
        this.deep = deep;
        this.filter = filter;
    }

    /** Adds a node to the container, after its other children. */
    public void add(DocumentNode node) {
        this.container.appendChild(node);
    }

    public boolean matches(DocumentNode node) {
        if (filter != null) {
            return filter.matches(node);
        }
        return nodeType == 0 || node.getNodeType() == nodeType;
    }

    /** The node after the given one in this list's walk, whether it matches or not. */
    private DocumentNode step(DocumentNode node) {
        if (deep) {
            return node.nextPreOrder(container);
        }
        return node == container ? container.firstChild : node.nextSibling;
    }

    private DocumentNode nextMatch(DocumentNode node) {
        DocumentNode next = step(node);
        while (next != null && !matches(next)) {
            next = step(next);
        }
        return next;
    }

    @Override
    public ParentNode getContainer() {
        return container;
    }

    @Override
    public DocumentNode moveTo(DocumentNode current) {
        traversalNext = nextMatch(current);
        return current;
    }

    @Override
    public DocumentNode getNextInTraversal() {
        return traversalNext;
    }

    @Override
    public Iterator<T> iterator() {
        return new ElementIterator<T>(this);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<T> toList() {
        ArrayList<T> list = new ArrayList<>();
        for (DocumentNode node = nextMatch(container); node != null; node = nextMatch(node)) {
            list.add((T) node);
        }
        return list;
    }

    public Iterable<T> asList() {
        return toList();
    }

    public int getCount() {
        return toList().size();
    }

    /** A negative index counts from the end (-1 is the last); an index out of range gives null. */
    public T item(int index) {
        ArrayList<T> list = toList();
        if (index < 0) {
            index += list.size();
        }
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public T get(int index) {
        return item(index);
    }

    /** The node at the index (as item); subclasses narrow it to their node type. */
    public DocumentNode getNode(int index) {
        return item(index);
    }

    /** The list's nodes as an array, in list order; subclasses give an array of their node type. */
    public DocumentNode[] toNodeArray() {
        return toList().toArray(new DocumentNode[0]);
    }

    /** Removes every node of the list from the tree. */
    public void clear() {
        for (T node : toList()) {
            node.remove();
        }
    }

    /**
     * Inserts node after ref, in ref's own parent (a deep list's item need not be a direct child of
     * the container); a null ref inserts at the start of the container. The flag's meaning is not
     * shown by the one caller (LabelUtil passes true) and is not used here.
     */
    public DocumentNode insertAfter(DocumentNode node, DocumentNode ref, boolean flag) {
        ParentNode parent = ref == null ? this.container : ref.getParentNode();
        return parent.insertChildAfter(node, ref);
    }
}
