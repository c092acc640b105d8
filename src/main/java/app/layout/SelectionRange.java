package app.layout;

/**
 * What a SelectorMatcher found in a node: the node, and the first and last index of the run of its
 * children that matched (-1 when none), the scan direction it was found in, and whether the match
 * came from the node's end attributes.
 */
public final class SelectionRange {
    public final ElementContext node;
    public final int firstIndex;
    public final int lastIndex;
    public final boolean descending;
    public final boolean endMatched;

    public SelectionRange(ElementContext node, int firstIndex, int lastIndex, boolean descending, boolean endMatched) {
        this.node = node;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.descending = descending;
        this.endMatched = endMatched;
    }
}
