package app.codec;

/**
 * A size kept with a stroke (its custom cap) and handed to the render flags: a width and a height,
 * both zero until set.
 */
public final class Dimensions {
    public Amount width = new Amount();
    public Amount height = new Amount();

    /** One side's length. */
    public static final class Amount {
        public float value;
    }
}
