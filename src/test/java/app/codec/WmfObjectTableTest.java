package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WmfObjectTableTest {
    // Objects take the lowest free slot: a deleted handle is reused before the table grows.
    @Test
    public void newObjectsFillTheLowestFreeSlot() {
        WmfObjectTable table = new WmfObjectTable(false);
        table.createObject(Color2.NONE);
        table.addPenOrBrush(Color2.EMPTY);
        table.addPenOrBrush(Color2.RED);
        table.removeAt(1);
        table.addPenOrBrush(Color2.BLUE);
        table.createObject(Color2.GREEN);
        assertTrue(((PaletteRecord) table.getObject(0)).isNull);
        assertSame(Color2.BLUE, ((SolidBrushStyle) table.getObject(1)).color);
        assertSame(Color2.RED, ((SolidBrushStyle) table.getObject(2)).color);
        assertSame(Color2.GREEN, ((PaletteRecord) table.getObject(3)).color);
    }

    // In indexed mode the first objects get handles with the high bit set, which are never removed.
    @Test
    public void indexedHandlesCarryTheHighBitAndStay() {
        WmfObjectTable table = new WmfObjectTable(true);
        table.addPenOrBrush(Color2.RED);
        table.addPenOrBrush(Color2.BLUE);
        assertEquals(0x80000001, table.getObject(0x80000001).getHandle());
        table.removeAt(0x80000000);
        assertSame(Color2.RED, ((SolidBrushStyle) table.getObject(0x80000000)).color);
    }
}
