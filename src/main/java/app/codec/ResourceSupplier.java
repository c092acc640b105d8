package app.codec;

import java.io.OutputStream;

/**
 * Makes cipher writers over an output stream for one cipher spec; the same thing AesSpecs names StreamFactory.
 */
public interface ResourceSupplier<T extends Entry> {
    OutputStream createWriter(OutputStream output);

    int getOutputSize(int expectedLength);
}
