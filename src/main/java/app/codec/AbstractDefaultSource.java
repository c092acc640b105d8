/*
 * Empty abstract base that implements ResourceSupplier for Entry subtypes and adds no members.
 */
package app.codec;

public abstract class AbstractDefaultSource<T extends Entry> implements ResourceSupplier<T> {
}
