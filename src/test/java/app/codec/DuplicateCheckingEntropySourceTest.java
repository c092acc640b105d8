/*
 * Shows that DuplicateCheckingEntropySource throws once its wrapped source gives the same block
 * twice in a row. The stub's blocks differ only in their first byte, and the first block {1, 7} is
 * drawn but never handed out.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DuplicateCheckingEntropySourceTest {

    private static Encodable blocks(byte... firsts) {
        return new Encodable() {
            // Each toBytes call takes the next first byte, so the stub gives blocks in the order
            // of its varargs.
            int i;

            @Override
            public int size() {
                return 2;
            }

            @Override
            public byte[] toBytes() {
                return new byte[] {firsts[i++], 7};
            }
        };
    }

    @Test
    public void passesFreshBlocksAndFailsOnRepeat() {
        DuplicateCheckingEntropySource source = new DuplicateCheckingEntropySource(blocks((byte) 1, (byte) 2, (byte) 3, (byte) 3));
        assertArrayEquals(new byte[] {2, 7}, source.toBytes());
        assertArrayEquals(new byte[] {3, 7}, source.toBytes());
        // The fourth block {3, 7} repeats the third, so the call throws IllegalStateException
        // instead of returning it.
        assertThrows(IllegalStateException.class, source::toBytes);
    }
}
