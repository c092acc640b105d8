/*
 * Mutable left and right flags, each with a lock bit, plus a nesting depth. reset() clears all of
 * them and marks the set ready.
 */
package app.layout;

public final class FlagSet2 {
    public boolean ready = false;
    public boolean left = false;
    public boolean leftLocked = false;
    public boolean right = false;
    public boolean rightLocked = false;
    public int depth = 0;

    public FlagSet2() {
    }

    public final boolean isSatisfied() {
        // Satisfied only at depth 0 with at least one side set. Both sides locked but disagreeing
        // fails, e.g. left true and right false with both locked.
        return this.depth == 0 && ((this.left || this.right) && !(this.leftLocked && this.rightLocked && this.left != this.right));
    }

    public final void reset() {
        this.left = false;
        this.leftLocked = false;
        this.right = false;
        this.rightLocked = false;
        this.ready = true;
        this.depth = 0;
    }
}
