package app.codec;
import app.layout.support.Holder;

/**
 * Adds no members; concrete subclasses must implement every Holder method themselves.
 */
public abstract class TypedSource<T> implements Holder<T> {
}
