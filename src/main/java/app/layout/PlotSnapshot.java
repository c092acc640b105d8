/*
 * Pairs an index with a label style. deepCopy clones the object and then replaces the cloned style
 * reference with the result of the style's duplicate().
 */
package app.layout;

/**
 * Holds an index together with its label style.
 *
 * This class cannot be inherited.
 **/
public final class PlotSnapshot implements Cloneable {
    public int index;
    public LabelStyle state;

    public final PlotSnapshot deepCopy() {
        PlotSnapshot snapshot;
        try {
            snapshot = (PlotSnapshot) this.clone();
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // A null style stays null in the copy, because clone already copied the reference.
        if (this.state != null) {
            snapshot.state = this.state.duplicate();
        }
        return snapshot;
    }

    public PlotSnapshot(int index, LabelStyle processor) {
        this.index = index;
        this.state = processor;
    }
}
