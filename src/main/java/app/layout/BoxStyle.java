/*
 * Holds a box's leading and trailing spacing styles, each created on first request by its getter,
 * plus a line height, a hidden flag and an enabled flag. copy() clones the box and gives the clone
 * duplicated spacing styles.
 */
package app.layout;

public final class BoxStyle extends EntryHolder implements Cloneable {
    public LabelStyle leadingSpacing;
    public boolean leadingSet;
    public LabelStyle trailingSpacing;
    public boolean trailingSet;
    public int lineHeight = 150;
    public boolean hidden = false;
    /** The chart has these up/down bars (BaseCodec sets it when it reads c:upDownBars). */
    public boolean enabled;

    /**
     * Starts from a shallow clone(), so without the two duplicate() calls the copy and this box
     * would share one LabelStyle each. A null spacing stays null in the copy.
     */
    public final BoxStyle copy() {
        try {
            BoxStyle ls = (BoxStyle) clone();
            if (this.leadingSpacing != null) {
                ls.leadingSpacing = this.leadingSpacing.duplicate();
            }
            if (this.trailingSpacing != null) {
                ls.trailingSpacing = this.trailingSpacing.duplicate();
            }
            ls.entries = getEntries();
            return ls;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public final LabelStyle getTrailingSpacing() {
        if (this.trailingSpacing == null) {
            this.trailingSpacing = new LabelStyle();
        }
        return this.trailingSpacing;
    }

    public final LabelStyle getLeadingSpacing() {
        if (this.leadingSpacing == null) {
            this.leadingSpacing = new LabelStyle();
        }
        return this.leadingSpacing;
    }
}
