package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class StyleSheetTest {

    @Test
    public void anOptionNotSetIsTakenFromTheDefaults() {
        StyleSheet sheet = new StyleSheet();
        assertEquals(1, sheet.getRawOption(10));
        assertNull(sheet.getOption(10));
        sheet.setOption(10, 5);
        assertEquals(5, sheet.getRawOption(10));
        assertEquals(1, StyleSheet.defaults.getRawOption(10));
    }

    @Test
    public void aCopyKeepsItsOwnOptions() {
        StyleSheet sheet = new StyleSheet();
        sheet.setOption(10, 5);
        sheet.setOption(11, new ArrayList<>(Arrays.asList(3, 4)));
        StyleSheet copy = sheet.copy();
        copy.setOption(10, 7);
        assertEquals(5, sheet.getRawOption(10));
        assertEquals(7, copy.getRawOption(10));
        assertEquals(sheet.getOption(11), copy.getOption(11));
        assertNotSame(sheet.getOption(11), copy.getOption(11));
        assertEquals(Boolean.TRUE, copy.getRawOption(4));
    }

    @Test
    public void aValueTableReadsItsOwnValuesApartFromTheDefaults() {
        ValueTable table = new ValueTable();
        assertEquals(-1, table.getRaw(1));
        assertNull(table.getValue(1));
        ValueTable copy = table.copy();
        assertNotSame(table.getRaw(3), copy.getRaw(3));
        copy.setValue(1, 4);
        assertEquals(-1, table.getRaw(1));
    }

    @Test
    public void copyingLeavesTheSourceSheetsOwnOptionsInPlace() {
        StyleSheet sheet = new StyleSheet();
        ValueTable binning = new ValueTable();
        ArrayList<Integer> subtotals = new ArrayList<>(Arrays.asList(1, 2));
        sheet.setOption(8, binning);
        sheet.setOption(11, subtotals);
        StyleSheet copy = sheet.copy();
        // The source keeps its own objects; the copy gets copies of them.
        assertSame(binning, sheet.getOption(8));
        assertSame(subtotals, sheet.getOption(11));
        assertNotSame(binning, copy.getOption(8));
        assertNotSame(subtotals, copy.getOption(11));
        assertEquals(subtotals, copy.getOption(11));
    }
}
