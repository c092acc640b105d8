package app.layout;

import app.codec.AesSpecs;
import app.codec.BinaryInput;
import app.codec.BlockCipherWrapper;
import app.codec.BlockCodec;
import app.codec.ByteAccumulator;
import app.codec.Codec;
import app.codec.CompoundFile;
import app.codec.CryptoFailureException;
import app.codec.KeySource;
import app.codec.OleStorage2;
import app.codec.OutputSink;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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

    /**
     * The package of a compound file holding EncryptionInfo and EncryptedPackage in the standard encryption
     * DocumentSaver writes or the agile one (AgileEncryption), decrypted with the password (a wrong one throws); any
     * other source is given back.
     */
    public static OutputSink decryptPackage(OutputSink source, String password) {
        long start = source.getPosition();
        byte[] signature = new BinaryInput(source).readBytes(8);
        source.seek(start);
        if (!Arrays.equals(signature, CompoundFile.SIGNATURE)) {
            return source;
        }
        OleStorage2 root = new CompoundFile(source).getRoot();
        BinaryInput info = new BinaryInput(root.openStream("EncryptionInfo"));
        if (info.readInt() == 0x00040004) {
            // version 4.4, the agile encryption: its flags, then the XML descriptor
            info.readInt();
            return AgileEncryption.decryptPackage(new KeyDataInfo(info), password, root.openStream("EncryptedPackage"));
        }
        // flags; the header (flags, extra size, cipher and hash ids, key bits, the rest); the salt's size
        info.readInt();
        int headerSize = info.readInt();
        info.readBytes(16);
        int keyBits = info.readInt();
        info.readBytes(headerSize - 20 + 4);
        byte[] key = deriveKey(keyBits, new BlockCodec(1), password, info.readBytes(16));
        byte[] verifier = decryptBlock(key, info.readBytes(16));
        info.readInt();
        byte[] hash = decryptBlock(key, info.readBytes(32));
        if (!Arrays.equals(new BlockCodec(1).computeHash(verifier, 0, 16), Arrays.copyOf(hash, 20))) {
            throw new CryptoFailureException("The password is incorrect.", null);
        }
        ByteAccumulator stream = root.openStream("EncryptedPackage");
        BinaryInput data = new BinaryInput(stream);
        int size = data.readInt();
        data.readInt();
        return new ByteAccumulator(decryptBlock(key, data.readBytes((int) (stream.getLength() - 8) & ~15)), 0, size);
    }

    private static byte[] decryptBlock(byte[] key, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (OutputStream writer = new AesSpecs.StreamCipherFactory()
                .newStreamCipher(new KeySource(AesSpecs.aesSpec, key), AesSpecs.ecb).createWriter(out)) {
            writer.write(data, 0, data.length);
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
