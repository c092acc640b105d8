/*
 * Pairs an optional primary document node with an optional numbered span and a slot number.
 * releaseAll detaches each one from its parent if it has one and then clears the field, so a
 * second call does nothing.
 */
package app.layout;

public final class ResourcePair {
    public DocumentNode primary;
    public NumberedSpan secondary;
    public int slot;

    public final boolean hasSecondary() {
        return this.secondary != null;
    }

    public final boolean hasPrimary() {
        return this.primary != null;
    }

    public final void releaseAll() {
        if (this.primary != null) {
            if (this.primary.getParentNode() != null) {
                this.primary.remove();
            }
            this.primary = null;
        }
        if (this.secondary != null) {
            if (this.secondary.getParentNode() != null) {
                this.secondary.remove();
            }
            this.secondary = null;
        }
    }
}
