package app.codec;

import org.bouncycastle.crypto.StreamCipher;

/** A mode that turns the block cipher into a stream cipher (CFB, OFB, CTR): output as long as input. */
public final class WrappedCipher {
    private final StreamCipher cipher;

    public WrappedCipher(StreamCipher cipher) {
        this.cipher = cipher;
    }

    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        return cipher.processBytes(in, inOff, len, out, outOff);
    }
}
