package app.layout;

/**
 * A listener on the node tree, held in a NodeStateChain; the chain hands each node mutation to it by
 * kind (see StateListener).
 */
public interface NodeListener {
}
