package app.layout.common;

import app.codec.Codec;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash by the id the documents use (1 SHA-1, 2 SHA-224, 3 SHA-256, 4 SHA-384, 5 SHA-512, 8 MD5), fed piece by
 * piece through engine.input() and closed with finish; computeHash hashes one range in one call.
 */
public class DigestCodec extends Codec {
    public final Engine engine;

    public DigestCodec(int id) {
        String name = app.codec.BlockCodec.algorithmName(id);
        try {
            engine = new Engine(MessageDigest.getInstance(name));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The platform digest that takes the input. */
    public static final class Engine {
        final MessageDigest digest;

        Engine(MessageDigest digest) {
            this.digest = digest;
        }

        public MessageDigest input() {
            return digest;
        }
    }

    /** The length of the hash in bytes. */
    public int getSize() {
        return engine.digest.getDigestLength();
    }

    /** Writes the hash of everything fed so far into out and starts over. */
    public void finish(byte[] out) {
        try {
            engine.digest.digest(out, 0, out.length);
        } catch (DigestException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] computeHash(byte[] data, int offset, int count) {
        engine.digest.reset();
        engine.digest.update(data, offset, count);
        return engine.digest.digest();
    }
}
