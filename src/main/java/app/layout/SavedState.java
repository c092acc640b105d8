package app.layout;

/**
 * Plain holder with no behaviour; callers read and write the fields directly.
 */
public final class SavedState {

    public Version value;
    public StyleProperty style;
    public int index;
    public int kind;
    /** The properties a node had before a table style replaced them; TableStyleApplier keeps this under key 9999. */
    public AttributeMap original;

    public SavedState() {
    }

    public SavedState(AttributeMap original) {
        this.original = original;
    }
}
