package app.layout;

/** A spacing given as a fixed length. */
public final class FixedSpacing extends SpacingValue {
    public Length length;
}
