package app.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash function by the id the documents use: 1 SHA-1, 2 SHA-224, 3 SHA-256, 4 SHA-384,
 * 5 SHA-512, 8 MD5; computed by the platform's message digests.
 */
public class BlockCodec extends Codec {
    private final MessageDigest digest;

    public BlockCodec(int id) {
        String name;
        switch (id) {
            case 1: name = "SHA-1"; break;
            case 2: name = "SHA-224"; break;
            case 3: name = "SHA-256"; break;
            case 4: name = "SHA-384"; break;
            case 5: name = "SHA-512"; break;
            case 8: name = "MD5"; break;
            default: throw new IllegalArgumentException("Unsupported hash algorithm: " + id);
        }
        try {
            this.digest = MessageDigest.getInstance(name);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] computeHash(byte[] data, int offset, int count) {
        digest.reset();
        digest.update(data, offset, count);
        return digest.digest();
    }
}
