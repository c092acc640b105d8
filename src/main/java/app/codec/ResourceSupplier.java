package app.codec;

import java.io.OutputStream;

/** Makes the writers that put data through one cipher, and tells how long its output gets. */
public interface ResourceSupplier<T> {
    CipherWriter createWriter(OutputStream output);

    int getOutputSize(int expectedLength);
}
