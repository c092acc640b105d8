package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ColumnSetTest {

    @Test
    public void columnWeightsSumRowSpansAndWidthsComeFromSpannedCounts() {
        ColumnSet set = ColumnSet.createWithCount(4);
        for (int i = 0; i < 4; i++) set.getColumn(i).setRowSpan(i + 1);
        assertEquals(5, set.collectPowerWeight(1, 2));
        assertEquals(3, set.toWidths().get(2));
        assertEquals(0, set.maxWidth());
        set.getColumn(2).setColSpan(2);
        set.getColumn(2).stats.count = 3;
        assertEquals(7500, set.maxWidth());
        try {
            set.collectPowerWeight(2, 3);
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().endsWith("columnCount"));
        }
    }

    @Test
    public void spansAndLargeStatsRuleACellOutElseTheMatchTypeDecides() {
        CellMatcher cell = new CellMatcher();
        assertTrue(cell.matchesCell(false));
        cell.matchType = 1;
        assertFalse(cell.matchesCell(false));
        assertTrue(cell.matchesCell(true));
        cell.stats.size = 6;
        assertFalse(cell.matchesCell(true));
        cell.stats.size = 0;
        cell.setColSpan(1);
        assertFalse(cell.matchesCell(true));
    }
}
