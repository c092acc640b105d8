package app.layout;

/**
 * The non-visual properties of a picture (holder type 3, nvPicPr).
 */
public final class HeadingBlock extends NonVisualProperties {

    @Override
    public final int getHolderType() {
        return 3;
    }

    public HeadingBlock() {
    }
}
