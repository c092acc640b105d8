package app.layout;

/**
 * The base of the transform value holders (ScaledOffset); it holds no state of its own.
 */
public abstract class TransformBase {
}
