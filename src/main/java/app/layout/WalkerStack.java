package app.layout;

import app.codec.ObjectList;

/**
 * The node walk of a field converter as a stack of range frames: the root frame walks the whole
 * range it was made with; revision and deferred ranges are pushed on top and walked first
 * (FieldConverter.ensureNext); reset pops back down to the root frame.
 */
public final class WalkerStack {
    public ObjectList<RangeWalker> frames = new ObjectList<>();

    public WalkerStack(ReaderContext range) {
        this.frames.push(new RangeWalker(range));
    }

    /** The bottom frame, the one made from the constructor's range. */
    public RangeWalker getRootFrame() {
        return this.frames.get(0);
    }

    /**
     * Stand-in: the current node of the top frame lies in the range walker, whose stepping members
     * no caller shows; neutral result null.
     */
    public NodeWalker current() {
        return null;
    }

    /**
     * Stand-in: steps the top frame (skip: over the current node's children); the range walker's
     * stepping members are shown by no caller; neutral result false (the walk ends).
     */
    public boolean step(boolean skip) {
        return false;
    }
}
