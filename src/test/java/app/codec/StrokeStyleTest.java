/*
 * Checks how StrokeStyle picks a dash pattern from a style number and which dash arrays it
 * accepts.
 */
package app.codec;

import static org.junit.Assert.*;

import org.junit.Test;

public class StrokeStyleTest {
    @Test
    public void dashStylesPickTheirPatternsAndCustomKeepsItsArray() {
        StrokeStyle s = new StrokeStyle();
        s.setDashStyle(3);
        assertArrayEquals(new float[] {3, 1, 1, 1}, s.dashArray, 0);
        s.setDashArray(new float[] {2, 5});
        // Style 5 keeps the array set just before instead of replacing it, while style 6 is
        // rejected.
        s.setDashStyle(5);
        assertArrayEquals(new float[] {2, 5}, s.dashArray, 0);
        assertThrows(IllegalArgumentException.class, () -> s.setDashStyle(6));
    }

    @Test
    public void aDashArrayNeedsTwoEntriesOfAtLeastOne() {
        assertTrue(StrokeStyle.isValidDashArray(new float[] {3, 1}));
        // An entry below 1 fails, and so does an array with a single entry.
        assertFalse(StrokeStyle.isValidDashArray(new float[] {0.5f, 1}));
        assertFalse(StrokeStyle.isValidDashArray(new float[] {3}));
    }
}
