package app.layout;

import app.codec.DataWriter;

/**
 * An operand that writes its value to a binary stream.
 */
public interface Operand {
    void write(DataWriter w);
}
