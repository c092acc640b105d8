/*
 * Abstract Holder of a T that declares no members of its own.
 */
package app.codec;

public abstract class TypedSource<T> implements Holder<T> {
}
