package app.layout;

import app.codec.DataWriter;

/**
 * The payload of an embedded object (\objdata in RTF): writes its bytes to the writer
 * DrawingWriter2.writeEmbeddedObject buffers them in.
 */
public interface EmbeddedWriter {
    void write(DataWriter writer);
}
