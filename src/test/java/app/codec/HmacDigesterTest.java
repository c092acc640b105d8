/*
 * Checks HmacDigester against known keyed-hash vectors for three hash ids, and checks that an
 * unsupported id fails once a key is set.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HmacDigesterTest {

    private static String hmac(int hashId, String key, String data) {
        HmacDigester d = new HmacDigester(hashId);
        d.initialize(key.getBytes(StandardCharsets.US_ASCII));
        byte[] mac = d.computeHmac(data.getBytes(StandardCharsets.US_ASCII));
        // Prints the MAC as unsigned hex, zero-padded to two digits per byte so that leading zero
        // bytes survive.
        return String.format("%0" + (mac.length * 2) + "x", new BigInteger(1, mac));
    }

    @Test
    public void computesRfc2202And4231Vectors() {
        String data = "what do ya want for nothing?";
        // Ids 1, 3 and 5 yield 20-, 32- and 64-byte MACs, the SHA-1, SHA-256 and SHA-512 results
        // for this key and message.
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", hmac(1, "Jefe", data));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", hmac(3, "Jefe", data));
        assertEquals("164b7a7bfcf819e2e395fbe73b56e0a387bd64222e831fd610270cd7ea250554"
                + "9758bf75c05a994a6d034f65f8f0e6fdcaeab1a34d4a6b4b636e070a38bce737", hmac(5, "Jefe", data));
    }

    @Test(expected = IllegalStateException.class)
    public void rejectsAnUnknownHashId() {
        // The test passes whether the constructor or initialize throws.
        new HmacDigester(6).initialize(new byte[16]);
    }
}
