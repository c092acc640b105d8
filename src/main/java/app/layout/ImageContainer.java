package app.layout;

/**
 * A Counter whose count is always 9.
 */
public final class ImageContainer extends Counter {
    @Override
    public final int count() {
        return 9;
    }
}
