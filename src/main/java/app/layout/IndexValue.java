package app.layout;

/** A value looked up by index, with the context it was made in (RowIndexHandler pushes one with the stack's context and the row looked up). */
public final class IndexValue {
    public final Object context;
    public final Object value;

    public IndexValue(Object context, Object value) {
        this.context = context;
        this.value = value;
    }
}
