package app.layout;

/**
 * A block that reports type code 3.
 */
public final class HeadingBlock extends Block {

    @Override
    public final int getType() {
        return 3;
    }

    public HeadingBlock() {
    }
}
