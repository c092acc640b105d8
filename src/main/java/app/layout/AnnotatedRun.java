/*
 * Base for content items that carry a label, a tooltip and a dirty flag. Both duplicate and copy
 * return a shallow Object.clone of the run, and they wrap the checked CloneNotSupportedException
 * in an IllegalStateException.
 */
package app.layout;

public abstract class AnnotatedRun extends ContentItem implements Cloneable {
    public boolean dirty;
    public String label = "";
    public String tooltip = "";

    @Override
    public final Object duplicate() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final ContentItem copy() {
        Object run;
        try {
            run = this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return (AnnotatedRun) run;
    }
}
