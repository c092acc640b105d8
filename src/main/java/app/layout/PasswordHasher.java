/*
 * Holds the hash state of a protection password and derives a hash by digesting repeatedly.
 * computeHash resolves the algorithm id to a digest name through digestName and hashes the input
 * once. It then runs spinCount rounds, each hashing the previous result followed by a four-byte
 * little-endian round counter. copy duplicates the whole state, with its own salt and hash arrays.
 */
package app.layout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The hash state of a document protection password: the algorithm id (ECMA-376 cryptAlgorithmSid), the
 * spin count, the salt and the hash derived from them.
 */
public final class PasswordHasher implements Cloneable {
    public static final byte[] DEFAULT_SALT = new byte[16];

    public String password;
    public int algorithm;
    public int spinCount;
    public byte[] salt;
    public byte[] hash;

    public boolean hasPassword() {
        return password != null && !password.isEmpty();
    }

    public PasswordHasher copy() {
        try {
            PasswordHasher copy = (PasswordHasher) clone();
            // clone() is shallow, so without these lines the copy and the original would share the
            // same arrays.
            copy.salt = salt == null ? null : salt.clone();
            copy.hash = hash == null ? null : hash.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** H0 = H(input), then spinCount rounds of H(H(n-1) + little-endian n). */
    public static byte[] computeHash(int algorithm, byte[] input, int spinCount) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(digestName(algorithm));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("hash algorithm " + algorithm, e);
        }
        // A spin count of zero or below skips the loop, so this first hash is the result.
        byte[] hash = digest.digest(input);
        byte[] counter = new byte[4];
        for (int i = 0; i < spinCount; i++) {
            // The counter is little-endian: round 258 writes the bytes 02 01 00 00.
            counter[0] = (byte) i;
            counter[1] = (byte) (i >>> 8);
            counter[2] = (byte) (i >>> 16);
            counter[3] = (byte) (i >>> 24);
            digest.update(hash);
            // digest(counter) hashes the buffered previous hash plus the counter, then resets the
            // digest for the next round.
            hash = digest.digest(counter);
        }
        return hash;
    }

    static String digestName(int algorithm) {
        switch (algorithm) {
            case 1: return "MD2";
            case 3: return "MD5";
            case 4: return "SHA-1";
            case 12: return "SHA-256";
            case 13: return "SHA-384";
            case 14: return "SHA-512";
            default: throw new IllegalArgumentException("hash algorithm " + algorithm);
        }
    }
}
