package app.layout;

/**
 * The fill overlay of a shape's effect list, kind 4 (written through DrawingWriter.writeFillOverlay): the overlay fill.
 */
public final class FillOverlayEffect extends DictEntry implements Cloneable {
    public Object fill;

    @Override
    public final DictEntry copy() {
        try {
            return (FillOverlayEffect) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getKind() {
        return 4;
    }
}
