package app.layout;

import app.codec.IntMap;

/** The field keys a document's settings register; a document copy gets its own registry with the same keys. */
public class FieldRegistry {
    public IntMap<Integer> entries = new IntMap<>();
}
