package app.layout;

/**
 * One end of a Bounds2 range.
 */
public final class BoundValue {
}
