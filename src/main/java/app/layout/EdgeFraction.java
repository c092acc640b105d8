package app.layout;

/** One of the two fractions of an EdgeStyle, as the unsigned 16-bit value EscherConverter reads for it. */
public final class EdgeFraction {
    public final int value;

    public EdgeFraction(int value) {
        this.value = value;
    }
}
