package app.layout;

/**
 * Plain holder with no behaviour; callers read and write the fields directly.
 */
public final class SavedState {

    public Version value;
    public StyleProperty style;
    public int index;
    public int kind;
}
