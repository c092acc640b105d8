/*
 * Checks the AesSpecs ciphers against known first-block results for ECB, CBC, CFB and CTR and a
 * padded CBC variant. Each output is decrypted back to the plaintext. A second test checks that a
 * key of the wrong length or algorithm is refused, and that an IV the mode cannot take is refused.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Test;

/** NIST SP 800-38A, F.1-F.5, first block (AES-128); the class's own FIPS-197, CCM, CMAC and GCM self tests run as it loads. */
public class AesSpecsTest {
    static final byte[] KEY = HashUtils.decodeHex("2b7e151628aed2a6abf7158809cf4f3c");
    static final byte[] PLAIN = HashUtils.decodeHex("6bc1bee22e409f96e93d7e117393172a");
    static final byte[] IV = HashUtils.decodeHex("000102030405060708090a0b0c0d0e0f");

    /**
     * Closing the writer before reading out is needed, so that whatever the cipher writes on
     * close, such as a padded last block, is in the result.
     */
    static byte[] run(ResourceSupplier<AesSpecs.AesCipher> cipher, byte[] in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (OutputStream w = cipher.createWriter(out)) {
            w.write(in);
        }
        return out.toByteArray();
    }

    /**
     * Encrypts PLAIN with one key through EncryptingStream and compares only the first
     * expected.length bytes, since padding modes write more. It then decrypts through the
     * factory's newStreamCipher and returns the whole ciphertext.
     */
    static byte[] check(AesSpecs.AesCipher base, byte[] iv, String cipherHex) throws Exception {
        AesSpecs.AesCipher spec = new AesSpecs.AesCipher(base.algorithm, iv);
        KeySource key = new KeySource(AesSpecs.aesSpec, KEY);
        byte[] encrypted = run(new AesSpecs.StreamCipherFactory.EncryptingStream(AesSpecs.buildKey(key, spec.algorithm), spec, null), PLAIN);
        byte[] expected = HashUtils.decodeHex(cipherHex);
        assertArrayEquals(expected, Arrays.copyOf(encrypted, expected.length));
        assertArrayEquals(PLAIN, run(new AesSpecs.StreamCipherFactory().newStreamCipher(key, spec), encrypted));
        return encrypted;
    }

    @Test
    public void modesGiveTheNistVectorsAndDecryptBack() throws Exception {
        check(AesSpecs.ecb, null, "3ad77bb40d7a3660a89ecaf32466ef97");
        check(AesSpecs.cbc, IV, "7649abac8119b246cee98e9b12e9197d");
        check(AesSpecs.cfb, IV, "3b3fd92eb72dad20333449f8e83cfb4a");
        check(AesSpecs.ctr, HashUtils.decodeHex("f0f1f2f3f4f5f6f7f8f9fafbfcfdfeff"), "874d6191b620e3261bef6864990db6ce");
        // X9.23 pads a whole block onto a whole-block message.
        assertEquals(32, check(AesSpecs.cbcX923, IV, "7649abac8119b246cee98e9b12e9197d").length);
    }

    @Test
    public void keysOfOtherLengthsOrAlgorithmsAndMisfitIvsAreRefused() {
        // A 20-byte key and a TripleDES key both fail in buildKey. ECB given an IV and CBC given
        // an 8-byte IV both fail in the AesCipher constructor.
        KeySource shortKey = new KeySource(AesSpecs.aesSpec, new byte[20]);
        assertThrows(KeyAgreementException.class, () -> AesSpecs.buildKey(shortKey, AesSpecs.cbc.algorithm));
        KeySource desKey = new KeySource(new CipherAlgorithm("TripleDES", null, null), new byte[24]);
        assertThrows(KeyAgreementException.class, () -> AesSpecs.buildKey(desKey, AesSpecs.cbc.algorithm));
        assertThrows(IllegalArgumentException.class, () -> new AesSpecs.AesCipher(AesSpecs.ecb.algorithm, IV));
        assertThrows(IllegalArgumentException.class, () -> new AesSpecs.AesCipher(AesSpecs.cbc.algorithm, new byte[8]));
    }
}
