/*
 * Keeps the attached schemas keyed by URI and iterates over the stored entries.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.OrderedCounter;

import java.util.Iterator;

public final class SchemaCollection implements Iterable<SchemaEntry> {
    public OrderedCounter<SchemaEntry> schemas = new OrderedCounter<>(true);

    public final void addSchema(String uri, String sourceColection) {
        // The URI goes through requireNonEmpty before the duplicate check, and adding a URI that
        // is already present throws, so each URI can appear at most once.
        BitArrays.requireNonEmpty(uri, "uri");
        if (this.schemas.indexOfKey(uri) >= 0) {
            throw new IllegalStateException("Document already has attached schema with such Uri.");
        }
        this.schemas.put(uri, new SchemaEntry(uri, sourceColection));
    }

    @Override
    public final Iterator<SchemaEntry> iterator() {
        return this.schemas.values().iterator();
    }
}
