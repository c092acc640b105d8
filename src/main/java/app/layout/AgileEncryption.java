/*
 * Decrypts an agile-encrypted package with a password. decryptPackage hashes the salted password
 * through spinCount rounds, derives three block keys from that hash with blockKey, and uses them
 * to check the verifier and to unwrap the package's secret key. The secret then decrypts the
 * package segment by segment, each segment with an IV built from keyData's salt and the segment
 * index. The same MessageDigest is passed to blockKey and reused, and each digest() call both
 * returns the hash and resets the digest.
 */
package app.layout;

import app.codec.AesSpecs;
import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import app.codec.CryptoFailureException;
import app.codec.KeySource;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The agile encryption of [MS-OFFCRYPTO] 2.3.4.10-2.3.4.15 (EncryptionInfo 4.4, its key data read by KeyDataInfo):
 * the password key, its verifier check and the package's 4096-byte segments, all AES-CBC.
 */
final class AgileEncryption {
    /**
     * Each of these blocks is hashed after the password hash, giving separate keys for the
     * verifier input, the verifier hash and the key value.
     */
    private static final byte[] VERIFIER_INPUT_BLOCK = {(byte) 0xfe, (byte) 0xa7, (byte) 0xd2, 0x76, 0x3b, 0x4b, (byte) 0x9e, 0x79};
    private static final byte[] VERIFIER_HASH_BLOCK = {(byte) 0xd7, (byte) 0xaa, 0x0f, 0x6d, 0x30, 0x61, 0x34, 0x4e};
    private static final byte[] KEY_VALUE_BLOCK = {0x14, 0x6e, 0x0b, (byte) 0xe7, (byte) 0xab, (byte) 0xac, (byte) 0xd0, (byte) 0xd6};

    private AgileEncryption() {
    }

    /** The EncryptedPackage stream decrypted with the password; a wrong one throws, as the standard encryption does. */
    static ByteAccumulator decryptPackage(KeyDataInfo keyData, String password, ByteAccumulator stream) {
        EncryptedKeyInfo key = keyData.encryptedKeyInfo;
        MessageDigest hash = digest(key.hashAlgorithm);
        hash.update(key.salt);
        byte[] h = hash.digest((password != null ? password : "").getBytes(StandardCharsets.UTF_16LE));
        // Each round hashes the 4-byte little-endian round number, then the previous hash;
        // digest() has reset the digest, so the salt is not mixed in again.
        for (int i = 0; i < key.spinCount; i++) {
            hash.update(le32(i));
            h = hash.digest(h);
        }
        // The salt, cut or zero-padded to blockSize, is the IV for all three key-data decryptions.
        byte[] iv = Arrays.copyOf(key.salt, key.blockSize);
        byte[] verifier = decrypt(blockKey(hash, h, VERIFIER_INPUT_BLOCK, key.keyBits), iv, key.encryptedVerifierHashInput);
        byte[] verifierHash = decrypt(blockKey(hash, h, VERIFIER_HASH_BLOCK, key.keyBits), iv, key.encryptedVerifierHashValue);
        // Decryption returns whole blocks, so the verifier is cut to the salt length and only the
        // first digest-length bytes of the decrypted hash are compared, e.g. 64 bytes with
        // SHA-512.
        byte[] expected = hash.digest(Arrays.copyOf(verifier, key.salt.length));
        if (!Arrays.equals(expected, Arrays.copyOf(verifierHash, expected.length))) {
            throw new CryptoFailureException("The password is incorrect.", null);
        }
        byte[] secret = Arrays.copyOf(decrypt(blockKey(hash, h, KEY_VALUE_BLOCK, key.keyBits), iv, key.encryptedKeyValue),
                keyData.keyBits / 8);
        BinaryInput data = new BinaryInput(stream);
        // The leading int is the plaintext size; the next four bytes are read and ignored.
        int size = data.readInt();
        data.readInt();
        MessageDigest segmentHash = digest(keyData.hashAlgorithm);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int segment = 0; out.size() < size; segment++) {
            segmentHash.update(keyData.salt);
            byte[] segmentIv = Arrays.copyOf(segmentHash.digest(le32(segment)), keyData.blockSize);
            // ANDing with the negated block size rounds down to whole blocks, e.g. 1000 bytes left
            // with 16-byte blocks gives 992.
            int count = (int) Math.min(4096, stream.length() - stream.position()) & -keyData.blockSize;
            out.write(decrypt(secret, segmentIv, data.readBytes(count)), 0, count);
        }
        // The last segment can decrypt past size, so the result is trimmed to it.
        return new ByteAccumulator(out.toByteArray(), 0, size);
    }

    /** The key of a block: H(password hash + block) cut to keyBits, or padded with 0x36. */
    private static byte[] blockKey(MessageDigest hash, byte[] h, byte[] block, int keyBits) {
        hash.update(h);
        byte[] key = Arrays.copyOf(hash.digest(block), keyBits / 8);
        // A 20-byte SHA-1 digest for a 256-bit key leaves bytes 20 to 31, and these are set to
        // 0x36.
        for (int i = hash.getDigestLength(); i < key.length; i++) {
            key[i] = 0x36;
        }
        return key;
    }

    /** AES-CBC decryption through AesSpecs' cipher (AesSpecs.cbc with the IV). */
    private static byte[] decrypt(byte[] key, byte[] iv, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (OutputStream writer = new AesSpecs.StreamCipherFactory().newStreamCipher(new KeySource(AesSpecs.aesSpec, key),
                new AesSpecs.AesCipher(AesSpecs.cbc.algorithm, iv)).createWriter(out)) {
            writer.write(data, 0, data.length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The hash named as the descriptor names it (SHA1, SHA512, MD5 ...). */
    private static MessageDigest digest(String name) {
        try {
            // A descriptor name such as "SHA512" becomes Java's "SHA-512", and "MD5" passes
            // unchanged; an unknown name ends in IllegalStateException.
            return MessageDigest.getInstance(name.replace("SHA", "SHA-"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] le32(int i) {
        // Little-endian order, so 1 becomes the bytes 01 00 00 00.
        return new byte[] {(byte) i, (byte) (i >>> 8), (byte) (i >>> 16), (byte) (i >>> 24)};
    }
}
