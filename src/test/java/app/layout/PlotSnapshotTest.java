/*
 * PlotSnapshot.deepCopy must keep the index, duplicate the style and its marker while keeping
 * outline properties, and copy a null style as null.
 */
package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlotSnapshotTest {
    @Test
    public void deepCopyOwnsItsStyle() {
        LabelStyle style = new LabelStyle();
        style.getOutline().setProperty(9, "solid");
        PlotSnapshot copy = new PlotSnapshot(3, style).deepCopy();
        assertEquals(3, copy.index);
        assertNotSame(style, copy.state);
        assertNotSame(style.marker, copy.state.marker);
        assertEquals("solid", copy.state.getOutline().getProperty(9));
        assertNull(new PlotSnapshot(1, null).deepCopy().state);
    }
}
