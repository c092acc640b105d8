package app.codec;

/**
 * Base of the font factories; FontFactory3 shows no member of it.
 */
public abstract class BaseFactory {
}
