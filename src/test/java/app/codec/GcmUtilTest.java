package app.codec;

import static org.junit.Assert.assertArrayEquals;

import java.math.BigInteger;
import org.junit.Test;

public class GcmUtilTest {
    private static int[] block(String hex) {
        byte[] b = new BigInteger("1" + hex, 16).toByteArray();
        return GcmUtil.toIntArray(java.util.Arrays.copyOfRange(b, 1, 17));
    }

    /** GCM spec test case 2: the first GHASH step C1 * H. */
    @Test
    public void multipliesInGf128() {
        int[] x = block("0388dace60b6a392f328c2b971b2fe78");
        GcmUtil.multiply(x, block("66e94bd4ef8a2c3b884cfa59ca342b2e"));
        assertArrayEquals(block("5e2ec746917062882c85b0685353deb7"), x);
    }
}
