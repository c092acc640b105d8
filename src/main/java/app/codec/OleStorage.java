package app.codec;

public final class OleStorage extends Directory<String, Object> {
    public OleStorage(StreamConfig streamConfig) {
        this.root = new StorageRoot();
    }

    public final StreamEntry getStream(String name) {
        StreamEntry tryGetStream = tryGetStream(name);
        if (tryGetStream != null) {
            return tryGetStream;
        }
        throw new IllegalStateException(MessageFormatter.format("Cannot find stream '{0}' in the storage.", name));
    }

    public final StreamEntry tryGetStream(String name) {
        Object value = BitArrays.getIfKeyPresent(this, name);
        // An entry under that name that is not a stream gives null.
        StreamEntry streamEntry = value instanceof StreamEntry ? (StreamEntry) value : null;
        if (streamEntry != null) {
            // Each lookup rewinds the stream to position 0, so callers read it from the start.
            streamEntry.position = 0;
        }
        return streamEntry;
    }
}
