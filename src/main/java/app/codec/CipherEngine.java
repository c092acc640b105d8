package app.codec;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * A block cipher in a mode, buffered into whole blocks and padded as its spec says. For a stream mode
 * delegate holds the stream cipher, which can be used without the buffering; else it is null.
 */
public final class CipherEngine {
    public final WrappedCipher delegate;
    private final BufferedBlockCipher cipher;

    public CipherEngine(BufferedBlockCipher cipher, WrappedCipher delegate) {
        this.cipher = cipher;
        this.delegate = delegate;
    }

    public int getOutputSize(int length) {
        return cipher.getOutputSize(length);
    }

    public int getUpdateOutputSize(int length) {
        return cipher.getUpdateOutputSize(length);
    }

    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        return cipher.processBytes(in, inOff, len, out, outOff);
    }

    /** Writes the last block (padded when encrypting); a bad padding when decrypting throws. */
    public int doFinal(byte[] out, int outOff) {
        try {
            return cipher.doFinal(out, outOff);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
