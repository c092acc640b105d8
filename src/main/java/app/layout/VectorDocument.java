package app.layout;

import app.codec.OutputSink;

/**
 * A vector picture read by a DocumentReader; ImageConverter.transcode writes it out to bytes.
 */
public interface VectorDocument {
    void writeTo(OutputSink out);
}
