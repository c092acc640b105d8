package app.layout;

import app.codec.DataWriter;

/** A piece of a record that writes itself to a DataWriter. */
public interface SegmentWriter {
    void writeTo(DataWriter writer);
}
