package app.layout;

/** A value RunPropertiesWriter resolves against a store under a key (resolveValue requires one). */
public interface BoolValues {
    Object resolve(IndexedStore store, int key);
}
