package app.layout.core;

import app.codec.ByteAccumulator;

/**
 * A resource bundled with the engine, read as a stream over its bytes (LabelUtil loads a document
 * from one and closes it after).
 */
public class ResourceStream extends ByteAccumulator {
    public ResourceStream(byte[] data) {
        super(data, false);
    }
}
