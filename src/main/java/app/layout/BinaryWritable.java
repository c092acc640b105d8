package app.layout;

import app.codec.DataWriter;

/**
 * A record that writes itself to a binary stream, in the order its reading constructor reads it.
 */
public interface BinaryWritable {
    void write(DataWriter writer);
}
