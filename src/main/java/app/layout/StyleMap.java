package app.layout;

/**
 * A table of properties keyed by small integers (a StyleStore): resolve gives a key's value,
 * looking through the tables it inherits from when the key is not set here.
 */
public interface StyleMap {
    Object resolve(int key);
}
