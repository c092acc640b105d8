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
        String name = algorithmName(id);
        try {
            this.digest = MessageDigest.getInstance(name);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The platform's name of the hash with this id. */
    public static String algorithmName(int id) {
        switch (id) {
            case 1: return "SHA-1";
            case 2: return "SHA-224";
            case 3: return "SHA-256";
            case 4: return "SHA-384";
            case 5: return "SHA-512";
            case 8: return "MD5";
            default: throw new IllegalArgumentException("Unsupported hash algorithm: " + id);
        }
    }

    @Override
    public byte[] computeHash(byte[] data, int offset, int count) {
        digest.reset();
        digest.update(data, offset, count);
        return digest.digest();
    }
}
