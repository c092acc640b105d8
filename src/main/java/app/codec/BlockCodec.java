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

    /**
     * The hash with this id as a running digest (the signature verifiers feed it the signed data), computed by
     * the platform's message digests as computeHash is. Typed Object, as its callers cast it.
     */
    public static Object create(int id) {
        try {
            return new StreamDigest(MessageDigest.getInstance(algorithmName(id)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A platform message digest as a Digest. */
    public static final class StreamDigest implements Digest {
        private MessageDigest digest;

        public StreamDigest(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public String getAlgorithmName() {
            return digest.getAlgorithm();
        }

        @Override
        public int getDigestLength() {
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

        /** Writes the hash at outOff and starts over; the number of bytes written. */
        @Override
        public int engineUpdate(byte[] out, int outOff) {
            byte[] hash = digest.digest();
            System.arraycopy(hash, 0, out, outOff, hash.length);
            return hash.length;
        }

        @Override
        public void reset() {
            digest.reset();
        }

        @Override
        public Digest copy() {
            return new StreamDigest(cloneOf(digest));
        }

        @Override
        public void restoreState(Digest other) {
            this.digest = cloneOf(((StreamDigest) other).digest);
        }

        private static MessageDigest cloneOf(MessageDigest digest) {
            try {
                return (MessageDigest) digest.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public byte[] computeHash(byte[] data, int offset, int count) {
        digest.reset();
        digest.update(data, offset, count);
        return digest.digest();
    }
}
