package app.codec;

import java.util.ArrayDeque;

/** The transform of the groups being walked, combined from the outermost in. */
public final class TransformTracker {
    private final ArrayDeque<Matrix2> stack = new ArrayDeque<>();

    /** Enters a group: its transform (null for none) applies before the ones already entered. */
    public void push(Matrix2 transform) {
        Matrix2 current = currentTransform();
        stack.push(transform == null ? current : current.multiply(transform));
    }

    public void pop() {
        stack.pop();
    }

    /** A copy of the combined transform; identity outside any group. */
    public Matrix2 currentTransform() {
        return stack.isEmpty() ? new Matrix2() : stack.peek().copy();
    }
}
