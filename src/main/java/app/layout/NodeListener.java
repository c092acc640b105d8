package app.layout;

/**
 * A listener on the node tree, held in a NodeStateChain; the chain hands each node mutation to it by
 * kind (see StateListener).
 */
public interface NodeListener {
    // Stand-in: told of each list item ListItemRenderer writes (its paragraph and list format); does nothing yet.
    default void onNode(ElementContext node, Layout format) { }
}
