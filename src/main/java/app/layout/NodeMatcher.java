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

    // Stand-in: whether a node matches the entry under key (ViewStateMachine's wide-mode and first-match tests); no file
    // shows the keys or the test, so nothing matches.
    public static boolean matches(Object key, DocumentNode node) {
        return false;
    }
}
