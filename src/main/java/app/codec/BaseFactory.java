package app.codec;

/**
 * Base of the font factories; TextElementFactory shows no member of it.
 */
public abstract class BaseFactory {
}
