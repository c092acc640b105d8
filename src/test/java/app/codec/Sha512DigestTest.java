/*
 * Checks Sha512Digest against expected hashes of a one-block and a two-block message. It also
 * checks that copy, restoreState and the original digest all continue identically after the same
 * partial input. The hash helper writes the output at offset 3 of a buffer three bytes longer than
 * getDigestLength. The digest must honour that offset and report 64 bytes written.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Sha512DigestTest {

    private static String hex(byte[] b) {
        return String.format("%0" + (b.length * 2) + "x", new BigInteger(1, b));
    }

    private static String hash(Digest digest, String text) {
        byte[] in = text.getBytes(StandardCharsets.US_ASCII);
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestLength() + 3];
        // engineUpdate finalizes into out, starting at offset 3, and returns the count of bytes
        // written.
        assertEquals(64, digest.engineUpdate(out, 3));
        byte[] h = new byte[64];
        // Only the 64 bytes after the 3-byte gap are the digest.
        System.arraycopy(out, 3, h, 0, 64);
        return hex(h);
    }

    @Test
    public void hashesKnownVectorsAndResets() {
        Sha512Digest digest = new Sha512Digest();
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", hash(digest, "abc"));
        // The digest resets after engineUpdate; a two-block message pads across the block edge.
        assertEquals("8e959b75dae313da8cf4f72814fc143f8f7779c6eb9f7fa17299aeadb6889018"
                + "501d289e4900f7e4331b99dec4b5433ac7d329eeb6dd26545e96e55b874be909",
                hash(digest, "abcdefghbcdefghicdefghijdefghijkefghijklfghijklmghijklmnhijklmno"
                        + "ijklmnopjklmnopqklmnopqrlmnopqrsmnopqrstnopqrstu"));
    }

    @Test
    public void copyAndRestoreContinueFromTheSamePoint() {
        Sha512Digest digest = new Sha512Digest();
        digest.update((byte) 'a');
        Digest copy = digest.copy();
        Sha512Digest restored = new Sha512Digest();
        restored.restoreState(digest);
        String expected = hash(new Sha512Digest(), "abc");
        assertEquals(expected, hash(copy, "bc"));
        assertEquals(expected, hash(restored, "bc"));
        // The original is checked last, after copy and restoreState both took its state of "a", to
        // show neither disturbed it.
        assertEquals(expected, hash(digest, "bc"));
    }
}
