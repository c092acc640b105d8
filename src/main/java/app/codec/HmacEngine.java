/*
 * Computes an HMAC with one MessageDigest: init primes it with the key's inner pad, update feeds
 * the message, and doFinal finishes the inner hash, then hashes the outer pad followed by that
 * result. doFinal primes the digest with the inner pad again, so the next message under the same
 * key needs no new init. init must come before update and doFinal.
 */
package app.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/** HMAC (RFC 2104) over one of the platform's message digests. */
public final class HmacEngine implements MacFunction {
    private final MessageDigest digest;
    private final int blockSize;
    private byte[] innerPad;
    private byte[] outerPad;

    public HmacEngine(DigestId id) {
        try {
            this.digest = MessageDigest.getInstance(id.name);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        this.blockSize = id.blockSize;
    }

    @Override
    public void init(KeyAgreement params) {
        byte[] key = ((KeyParameters) params).key;
        // A key longer than a block is hashed first; copyOf then pads any shorter key with zero
        // bytes up to the block size.
        if (key.length > blockSize) {
            key = digest.digest(key);
        }
        key = Arrays.copyOf(key, blockSize);
        innerPad = new byte[blockSize];
        outerPad = new byte[blockSize];
        for (int i = 0; i < blockSize; i++) {
            innerPad[i] = (byte) (key[i] ^ 0x36);
            outerPad[i] = (byte) (key[i] ^ 0x5C);
        }
        digest.reset();
        digest.update(innerPad);
    }

    @Override
    public String getAlgorithmName() {
        return digest.getAlgorithm() + "/HMAC";
    }

    @Override
    public int getMacSize() {
        return digest.getDigestLength();
    }

    @Override
    public void update(byte in) {
        digest.update(in);
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        digest.update(in, inOff, len);
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        byte[] inner = digest.digest();
        digest.update(outerPad);
        byte[] mac = digest.digest(inner);
        // out needs getMacSize bytes free from outOff.
        System.arraycopy(mac, 0, out, outOff, mac.length);
        // Ready for the next message under the same key.
        digest.update(innerPad);
        return mac.length;
    }
}
