package app.layout;

/**
 * The non-visual properties of a group shape (holder type 2, nvGrpSpPr).
 */
public final class GroupNonVisualProperties extends NonVisualProperties {

    @Override
    public final int getHolderType() {
        return 2;
    }
}
