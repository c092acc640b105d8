/*
 * Checks that SpacerBlock.toNative copies its type, size and edge modes into a BorderInfo and
 * rejects a size mode it does not know. It also checks that CopyableIntMap.copy builds a new map
 * that later changes to the source leave unchanged.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import app.codec.BorderInfo;
import org.junit.Test;

public class BorderSpecTest {
    @Test
    public void toNativeCopiesTheModes() {
        SpacerBlock spec = new SpacerBlock();
        spec.type = 5;
        spec.edgeMode = 2;
        BorderInfo info = spec.toNative();
        assertEquals(5, info.type);
        // The default size mode, never set here, comes out as size 1.
        assertEquals(1, info.size);
        assertEquals(2, info.edge);
    }

    @Test(expected = IllegalArgumentException.class)
    public void toNativeRejectsAnUnknownSizeMode() {
        SpacerBlock spec = new SpacerBlock();
        spec.sizeMode = 3;
        spec.toNative();
    }

    @Test
    public void copyRebuildsTheFlagMap() {
        CopyableIntMap map = new CopyableIntMap();
        map.putFlag(7, true);
        map.putFlag(9, false);
        CopyableIntMap copy = map.copy();
        assertNotSame(map.map, copy.map);
        map.putFlag(7, false);
        assertEquals(Boolean.TRUE, copy.map.get(7));
        assertEquals(Boolean.FALSE, copy.map.get(9));
    }
}
