/*
 * Checks CipherSelfTest's known-answer check on a DESede and an AES engine. It also checks a CMAC
 * built by DigestWrapper over an AES engine, with a fixed key and a one-block and an empty
 * message.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CipherSelfTestTest {

    @Test
    public void tripleDesCmacKnownAnswerPassesAndOtherCipherFails() {
        assertTrue(new CipherSelfTest().test(new BlockCiphers.Provider("DESede")));
        assertFalse(new CipherSelfTest().test(new BlockCiphers.Provider("AES")));
    }

    /**
     * Keys a 128-bit-tag DigestWrapper, feeds the whole message in one update call and writes the
     * 16-byte tag at offset 0.
     */
    private static byte[] aesCmac(String msg) {
        DigestWrapper mac = new DigestWrapper(new BlockCiphers.Provider("AES").newEngine(), 128);
        mac.init(new KeyParameters(HashUtils.fromHex("2b7e151628aed2a6abf7158809cf4f3c")));
        byte[] m = HashUtils.fromHex(msg);
        mac.update(m, 0, m.length);
        byte[] out = new byte[16];
        mac.doFinal(out, 0);
        return out;
    }

    @Test
    public void aesCmacMatchesSp800_38bExamplesForFullAndPaddedBlock() {
        assertArrayEquals(HashUtils.fromHex("070a16b46b4d4144f79bdd9dd04a287c"), aesCmac("6bc1bee22e409f96e93d7e117393172a"));
        // The empty message exercises the padded last-block path, and the one-block message the
        // full-block path.
        assertArrayEquals(HashUtils.fromHex("bb1d6929e95937287fa37d129b756746"), aesCmac(""));
        // The constructor throws IllegalArgumentException for a 128-bit tag over the DESede
        // engine, whose block is 64 bits.
        assertThrows(IllegalArgumentException.class,
                () -> new DigestWrapper(new BlockCiphers.Provider("DESede").newEngine(), 128));
    }
}
