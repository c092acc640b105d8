/*
 * Checks the SHA-3 and SHAKE digests against fixed expected hex outputs. One Sha3Digest is reused
 * after doFinal to show that it starts afresh. SHAKE output is read in two squeezes that must join
 * into one stream, and an unsupported bit length must be refused. The helpers feed input through
 * update, finalize into a buffer of the requested length, and render that buffer as hex.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class Sha3DigestTest {

    private static String hex(byte[] b) {
        // The signum 1 makes BigInteger read the bytes as an unsigned magnitude, and the width of
        // b.length*2 zero-pads the result. A digest starting with a zero byte therefore keeps its
        // leading zeros, so {0x00,0x0f} prints as "000f".
        return String.format("%0" + (b.length * 2) + "x", new BigInteger(1, b));
    }

    private static String hash(AbstractDigest d, byte[] in, int outLen) {
        d.update(in, 0, in.length);
        byte[] out = new byte[outLen];
        // doFinal must report that it wrote exactly outLen bytes. The callers pick 32 bytes for
        // 256 bits, 28 for 224 and 64 for 512.
        assertEquals(outLen, d.doFinal(out, 0));
        return hex(out);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void sha3HashesFips202Vectors() {
        Sha3Digest d = new Sha3Digest(256);
        assertEquals("3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532", hash(d, ascii("abc"), 32));
        // doFinal resets; 200 bytes of 0xA3 span two 136-byte blocks.
        byte[] a3 = new byte[200];
        Arrays.fill(a3, (byte) 0xA3);
        // d already hashed "abc", so this vector matches only if doFinal reset the state.
        assertEquals("79f38adec5c20307a98ef76e8324afbfd46cfd81b22e3973c65fa1bd9de31787", hash(d, a3, 32));
        assertEquals("e642824c3f8cf24ad09234ee7d3c766fc9a3a5168d0c94ad73b46fdf", hash(new Sha3Digest(224), ascii("abc"), 28));
        assertEquals("b751850b1a57168a5693cd924b6b096e08f621827444f70d884f5d0240d2712e"
                + "10e116e9192af3c91a7ec57647e3934057340b4cf408d5a56592f8274eec53f0", hash(new Sha3Digest(512), ascii("abc"), 64));
        assertEquals("SHA3-256", d.getAlgorithmName());
    }

    @Test
    public void shakeSqueezesOneContinuingStream() {
        assertEquals("7f9c2ba4e88f827d616045507605853e", hash(new ShakeDigest(128), new byte[0], 16));
        ShakeDigest s = new ShakeDigest(256);
        byte[] a = new byte[16];
        byte[] b = new byte[16];
        s.squeezeBytes(a, 0, 16);
        // The second squeeze must continue where the first stopped, so the two 16-byte halves
        // joined equal one 32-byte output.
        s.squeezeBytes(b, 0, 16);
        assertEquals("46b9dd2b0ba88d13233b3feb743eeb243fcd52ea62b81b82b50c27646ed5762f", hex(a) + hex(b));
    }

    @Test(expected = IllegalArgumentException.class)
    public void sha3RejectsNonStandardLengths() {
        // A 128-bit SHA3 length must throw IllegalArgumentException.
        new Sha3Digest(128);
    }
}
