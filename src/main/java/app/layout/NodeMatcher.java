package app.layout;

/**
 * Picks the nodes a selector matches: select gives the node (or the range of its children) that
 * matches, and the descending mode decides in which direction children are scanned and whether
 * nodes are skipped.
 */
public abstract class NodeMatcher {
    public abstract ElementContext select(ElementContext node);

    public abstract void setDescending();

    public abstract void clearDescending();

    public abstract boolean isDescending();

    public abstract boolean skipsNode(ElementContext node);
}
