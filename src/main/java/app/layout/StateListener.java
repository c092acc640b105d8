package app.layout;

/**
 * A NodeListener told of node mutations: NodeStateChain.applyNodeState calls update with the
 * mutated node, true for a state 1 mutation and false for a state 3 one (states 0 and 2 call nothing).
 */
public interface StateListener extends NodeListener {
    void update(DocumentNode node, boolean flag);
}
