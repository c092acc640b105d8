package app.layout;

/**
 * A walk over nodes below a container, as ElementIterator drives it: moveTo takes the node the walk
 * stands on and readies the one after it, which getNextInTraversal then gives (null at the end).
 */
public interface ElementTree {
    DocumentNode getContainer();

    DocumentNode moveTo(DocumentNode current);

    DocumentNode getNextInTraversal();
}
