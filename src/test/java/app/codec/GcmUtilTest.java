/*
 * Checks GcmUtil's GF(2^128) arithmetic on arrays of four 32-bit words. A one-block GHASH is
 * checked against a known vector, and multiplyByX is checked against a full multiply by the
 * element x.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class GcmUtilTest {

    /**
     * The leading 01 byte stops BigInteger from dropping leading zero bytes or adding a sign byte,
     * and the copy then skips it.
     */
    private static byte[] bytes(String hex) {
        byte[] b = new BigInteger("01" + hex, 16).toByteArray();
        byte[] out = new byte[hex.length() / 2];
        System.arraycopy(b, 1, out, 0, out.length);
        return out;
    }

    @Test
    public void ghashOfOneBlockMatchesTheSpecVector() {
        // GCM spec test case 2: H = AES_K(0) for the zero key, one ciphertext block, no AAD.
        int[] h = GcmUtil.toIntArray(bytes("66e94bd4ef8a2c3b884cfa59ca342b2e"));
        byte[] x = new byte[16];
        GcmUtil.xorBlock(x, bytes("0388dace60b6a392f328c2b971b2fe78"));
        int[] y = GcmUtil.toIntArray(x);
        GcmUtil.multiply(y, h);
        // The length block holds 0 bits of AAD, then 128 bits (0x80) of ciphertext.
        int[] len = GcmUtil.toIntArray(bytes("00000000000000000000000000000080"));
        for (int i = 0; i < 4; i++) y[i] ^= len[i];
        GcmUtil.multiply(y, h);
        assertArrayEquals(new int[] {0xf38cbb1a, 0xd69223dc, 0xc3457ae5, 0xb6b0f885}, y);
    }

    @Test
    public void multiplyByXEqualsMultiplyingByTheElementX() {
        int[] v = {0x66e94bd4, 0xef8a2c3b, 0x884cfa59, 0xca342b2f};
        int[] byX = new int[4];
        GcmUtil.multiplyByX(v, byX);
        // In GCM's reflected bit order, x is the block's second bit, which is 0x40000000 in the
        // first word.
        GcmUtil.multiply(v, new int[] {0x40000000, 0, 0, 0});
        assertArrayEquals(v, byX);
        // v ends in a 1 bit, so the shift folds in the reduction byte: 0x66 >> 1 = 0x33, and 0x33
        // ^ 0xE1 = 0xD2.
        assertEquals(0xD2, byX[0] >>> 24);
        assertEquals(0xE1000000, GcmUtil.CRC_TABLE[0x80]);
        assertEquals(0xE1000000 >>> 7, GcmUtil.CRC_TABLE[1]);
    }
}
