package app.layout.support;

/** A box for a value that a method hands back through an argument. */
public class Holder<T> {
    public T value;

    public Holder(T value) { this.value = value; }
}
