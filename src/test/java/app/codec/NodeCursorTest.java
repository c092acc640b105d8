/*
 * Checks that NodeCursor writes a byte, a short and an int into its sink in the order it was built
 * with. It compares each byte order with what a ByteBuffer of that order produces.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class NodeCursorTest {

    private static byte[] write(ByteOrder order) {
        ByteAccumulator sink = new ByteAccumulator(16);
        NodeCursor cursor = new NodeCursor(order, sink);
        // Only the low eight bits, 0xAB, are written.
        cursor.writeByte(0x1AB);
        cursor.writeShort(0x4D42);
        cursor.writeInt(0x12345678);
        return sink.toArray();
    }

    @Test
    public void writesValuesInItsByteOrder() {
        for (ByteOrder order : new ByteOrder[] {ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN}) {
            // There are 1 + 2 + 4 = 7 bytes, written through ByteBuffer in the same order.
            byte[] expected = ByteBuffer.allocate(7).order(order)
                    .put((byte) 0xAB).putShort((short) 0x4D42).putInt(0x12345678).array();
            assertArrayEquals(order.toString(), expected, write(order));
        }
    }
}
