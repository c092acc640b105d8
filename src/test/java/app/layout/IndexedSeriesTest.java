/*
 * Checks that an IndexedSeries built with index 2 reports the one-based number 3 as its value and
 * its first label as its text.
 */
package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class IndexedSeriesTest {
    @Test
    public void levelLabelOrOneBasedNumber() {
        IndexedSeries row = new IndexedSeries(2);
        row.labels.add("north");
        row.labels.add(null);
        assertEquals(3.0, row.getValue(), 0);
        assertEquals("north", row.getText());
        DataCell label = row.getItem(0);
        assertTrue(label instanceof LabelledValue);
        assertEquals("north", label.getText());
        assertEquals(2, label.index);
        assertFalse(label.isValid());
        // Level 1, which has a null label, level 5, which is past the end, and level -1 all yield
        // a NumberToken of 3 with empty text.
        for (int level : new int[] {1, 5, -1}) {
            DataCell n = row.getItem(level);
            assertTrue(n instanceof NumberToken);
            assertEquals(3.0, n.getValue(), 0);
            assertEquals("", n.getText());
        }
    }
}
