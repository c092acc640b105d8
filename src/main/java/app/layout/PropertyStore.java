package app.layout;

/**
 * Property values of a document item by property key.
 */
public interface PropertyStore {
    Object get(int key);

    void set(int key, Object value);
}
