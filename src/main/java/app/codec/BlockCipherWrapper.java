package app.codec;

import java.io.OutputStream;

/**
 * An encrypting stream source and the size its maker gives with it (DocumentSaver passes the key
 * length shifted right by 3); wrap puts the encryption in front of an output.
 */
public final class BlockCipherWrapper {
    public final AesSpecs.StreamCipherFactory.EncryptingStream encryptor;
    public final int size;

    public BlockCipherWrapper(AesSpecs.StreamCipherFactory.EncryptingStream encryptor, int size) {
        this.encryptor = encryptor;
        this.size = size;
    }

    /** What is written to the result is encrypted into output; closing it closes output. */
    public OutputStream wrap(OutputStream output) {
        return this.encryptor.createWriter(output);
    }
}
