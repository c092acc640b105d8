package app.layout;

/**
 * The non-visual properties of a shape (holder type 4, nvSpPr).
 */
public final class ShapeNonVisualProperties extends NonVisualProperties {

    @Override
    public final int getHolderType() {
        return 4;
    }
}
