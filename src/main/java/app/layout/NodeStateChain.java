/*
 * Keeps a singly linked chain of listeners and pushes one node state together with a mutation
 * record to each listener, in chain order from head.
 */
package app.layout;

import java.util.Objects;

public final class NodeStateChain {
    public Node2 head;

    /**
     * States 1 and 3 call update on the record's node with true and false respectively. States 0
     * and 2 only check that the listener is a non-null StateListener. Any other state throws
     * IllegalArgumentException, and a listener that is not a StateListener fails the cast.
     */
    public static void applyNodeState(NodeListener listener, int state, MutationRecord mutationRecord) {
        switch (state) {
            case 3: {
                StateListener stateListener = (StateListener)listener;
                Objects.requireNonNull(stateListener);
                stateListener.update(mutationRecord.node, false);
                break;
            }
            case 1: {
                StateListener stateListener = (StateListener)listener;
                Objects.requireNonNull(stateListener);
                stateListener.update(mutationRecord.node, true);
                break;
            }
            case 2: {
                StateListener stateListener = (StateListener)listener;
                Objects.requireNonNull(stateListener);
                break;
            }
            case 0: {
                StateListener stateListener = (StateListener)listener;
                Objects.requireNonNull(stateListener);
                break;
            }
            default: {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: " + "nodeState");
            }
        }
    }

    public final void dispatchState(int state, MutationRecord mutationRecord) {
        Node2 next;
        Node2 current = this.head;
        // The successor is read before the listener runs, so the walk still reaches it even if the
        // callback relinks the current node.
        while (current != null) {
            next = current.next;
            NodeStateChain.applyNodeState(current.target, state, mutationRecord);
            current = next;
        }
    }

    public final boolean isEmpty() {
        return this.head == null;
    }

    /**
     * One chain link; next is null at the tail.
     */
    public static final class Node2 {
        public Node2 next;
        public NodeListener target;

        public Node2(NodeListener target) {
            this.target = target;
        }
    }
}
