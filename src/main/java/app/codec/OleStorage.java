/*
 * Directory from names to objects in which stream entries are ByteAccumulator values. getStream
 * returns the named stream or throws. tryGetStream returns null when the name is absent or maps to
 * a non-stream value.
 */
package app.codec;

public final class OleStorage extends Directory<String, Object> {
    public OleStorage(Formattable streamConfig) {
        this.content = new StorageRoot();
    }

    public final ByteAccumulator getStream(String name) {
        ByteAccumulator tryGetStream = tryGetStream(name);
        if (tryGetStream != null) {
            return tryGetStream;
        }
        throw new IllegalStateException(MessageFormatter.format("Cannot find stream '{0}' in the storage.", name));
    }

    public final ByteAccumulator tryGetStream(String name) {
        Object value = BitArrays.getIfKeyPresent(this, name);
        ByteAccumulator streamEntry = value instanceof ByteAccumulator ? (ByteAccumulator) value : null;
        if (streamEntry != null) {
            // The stream is rewound on every lookup, so each caller reads from its start.
            streamEntry.setPosition(0);
        }
        return streamEntry;
    }
}
