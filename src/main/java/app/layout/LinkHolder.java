package app.layout;

/**
 * The parent link a cell's child parts hold instead of the cell itself (Part.getParent unwraps it).
 * Cells that exchange holders move all their children at once by re-pointing the holder.
 */
public final class LinkHolder {
    /** The part that owns this holder and is the parent of the parts linked through it. */
    public ParentPart privateField;

    public LinkHolder(ParentPart owner) {
        this.privateField = owner;
    }
}
