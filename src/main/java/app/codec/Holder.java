package app.codec;

/**
 * Hands out a value on demand: each create() call builds (and checks) a new one.
 */
public interface Holder<T> {
    T create();
}
