package app.layout;

/**
 * Base of the wrapped values; each subclass compares, hashes and prints by what it wraps.
 */
public abstract class ValueBase {
    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
