package app.layout;

/**
 * The alpha floor effect of a picture (alphaFloor), kind 2 of the effect list. It has no values.
 */
public final class AlphaFloorEffect extends PictureEffect {
    @Override
    public final int size() {
        return 2;
    }
}
