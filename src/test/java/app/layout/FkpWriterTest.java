package app.layout;

import static org.junit.Assert.*;

import app.codec.ByteAccumulator;
import org.junit.Test;

public class FkpWriterTest {
    /** Pages of character runs from file offset 0x400 on; each page starts where the previous ended. */
    static FkpWriter writer() {
        return new FkpWriter() {
            @Override
            public PageBuilder newPage() {
                return new PageBuilder(entries.isEmpty() ? 0x400 : entries.get(entries.size() - 1).range.last);
            }
        };
    }

    @Test
    public void writesRunsIntoAPageAndIndexesIt() {
        FkpWriter fkp = writer();
        fkp.addPixel(0, 0x410, new PixelData(new byte[] {0x35, 0x08, 0x01}));
        fkp.addPixel(16, 0x420, new PixelData(new byte[0]));
        ByteAccumulator out = new ByteAccumulator(0);
        out.write(new byte[1024], 0, 1024);
        PageIndex index = fkp.writeTo(out);

        byte[] page = java.util.Arrays.copyOfRange(out.toArray(), 1024, 1536);
        assertArrayEquals(new byte[] {0, 4, 0, 0, 0x10, 4, 0, 0, 0x20, 4, 0, 0, (byte) 253, 0}, java.util.Arrays.copyOf(page, 14));
        assertArrayEquals(new byte[] {3, 0x35, 0x08, 0x01}, java.util.Arrays.copyOfRange(page, 506, 510));
        assertEquals(2, page[511]);
        assertEquals(java.util.Arrays.asList(0x400, 0x420), index.keys);
        assertEquals(2, index.items.get(0).page);
    }

    @Test
    public void fullPageMovesOnToTheNext() {
        FkpWriter fkp = writer();
        for (int i = 1; i <= 30; i++) fkp.addPixel(i, 0x400 + 10 * i, new PixelData(new byte[20]));
        PageIndex index = fkp.writeTo(new ByteAccumulator(0));

        assertEquals(2, fkp.entries.size());
        int firstCount = fkp.entries.get(0).bytes[511];
        assertEquals(30, firstCount + fkp.entries.get(1).bytes[511]);
        assertEquals(java.util.Arrays.asList(0x400, 0x400 + 10 * firstCount, 0x400 + 300), index.keys);
        assertEquals(1, index.items.get(1).page);
    }

    @Test
    public void writerWithoutRunsWritesAnEmptyIndex() {
        PageIndex index = writer().writeTo(new ByteAccumulator(0));
        assertTrue(index.items.isEmpty());
    }

    @Test
    public void runThatFitsNoPageThrows() {
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> writer().addPixel(0, 0x410, new PixelData(new byte[300])));
        assertEquals("Cannot add PX to the FKP.", e.getMessage());
    }
}
