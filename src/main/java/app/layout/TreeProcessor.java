package app.layout;

/** A pass over the node tree a reader has built (ShapeFlagSetter sets a flag on its text leaves). */
public interface TreeProcessor {
    void applyFlags(ReaderContext context);
}
