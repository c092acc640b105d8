package app.layout;

import app.codec.BlockCipherWrapper;
import app.codec.Codec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The key and verifier steps of the ECMA-376 standard encryption that DocumentSaver writes
 * (EncryptionInfo version 3.2/4.2, AES with a SHA-1 key derivation).
 */
public final class StandardEncryption {
    /** The hash rounds of the key derivation. */
    public static final int SPIN_COUNT = 50000;

    private StandardEncryption() {
    }

    /**
     * The key of keyBits bits for the password (none counts as empty) and salt: the salted password
     * hash is rehashed SPIN_COUNT times with the round number in front, then once with block 0
     * behind, and the key is taken from the hashes of that value XORed into 64 bytes of 0x36 and of
     * 0x5C, one after the other.
     */
    public static byte[] deriveKey(int keyBits, Codec hash, String password, byte[] salt) {
        byte[] pwd = (password != null ? password : "").getBytes(StandardCharsets.UTF_16LE);
        byte[] h = hash.computeHash(concat(salt, pwd), 0, salt.length + pwd.length);
        for (int i = 0; i < SPIN_COUNT; i++) {
            h = hash.computeHash(concat(le32(i), h), 0, 4 + h.length);
        }
        h = hash.computeHash(concat(h, le32(0)), 0, h.length + 4);
        byte[] x1 = hash.computeHash(pad(h, (byte) 0x36), 0, 64);
        byte[] x2 = hash.computeHash(pad(h, (byte) 0x5C), 0, 64);
        byte[] x3 = concat(x1, x2);
        byte[] key = new byte[keyBits / 8];
        System.arraycopy(x3, 0, key, 0, key.length);
        return key;
    }

    /** The first count bytes of data put through the wrapper's encryption. */
    public static byte[] encryptBlock(BlockCipherWrapper cipher, byte[] data, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (OutputStream writer = cipher.wrap(out)) {
            writer.write(data, 0, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static byte[] le32(int v) {
        return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    private static byte[] pad(byte[] h, byte fill) {
        byte[] r = new byte[64];
        for (int i = 0; i < 64; i++) {
            r[i] = (byte) (fill ^ (i < h.length ? h[i] : 0));
        }
        return r;
    }
}
