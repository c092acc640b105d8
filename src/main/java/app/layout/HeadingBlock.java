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

    /** The image the picture's blip fill refers to (NodeCursor gives a new picture one with a new id). */
    public ImageReference reference;
}
