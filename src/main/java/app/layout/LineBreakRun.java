package app.layout;

/** A DrawingML line break within a paragraph (a:br). It carries nothing of its own. */
public final class LineBreakRun extends ContentItem implements Cloneable {
    public LineBreakRun() {
    }

    @Override
    public Object duplicate() {
        return copy();
    }

    @Override
    public ContentItem copy() {
        try {
            return (LineBreakRun) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
