package app.layout;

/** A change applied to the named entries of a style registry. */
public abstract class StyleOperation {
    public abstract void apply(StyleRegistry registry);
}
