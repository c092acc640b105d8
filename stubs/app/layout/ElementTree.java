package app.layout;

/**
 * Stand-in for the engine type ElementTree (issue 23): the members TextMathUtils uses, typed as it uses them;
 * a tree with no container node. The real work belongs to the engine area that owns this type.
 */
public class ElementTree {
    public Object getContainer() {
        return null;
    }
}
