package app.layout;

import app.codec.OutputSink;

/**
 * A reader of one document format: reads the stream into the document, or hands on the inner stream
 * to be loaded instead (a wrapper format).
 */
public interface LoadState {
    boolean hasInnerStream();

    OutputSink getInnerStream();

    void read();
}
