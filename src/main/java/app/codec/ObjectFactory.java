package app.codec;

/**
 * Makes a new object on each call (DigestFactory makes a digest).
 */
public abstract class ObjectFactory {
    public abstract Object create();
}
