package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class DocumentFontTableTest {
    @Test
    public void fontsAreKeptOncePerNameWithTheirAlternateNames() {
        DocumentFontTable table = new DocumentFontTable();
        assertEquals("Times New Roman", table.getName(5));

        Font calibri = new Font("Calibri");
        calibri.alternateNames = " Carlito, Liberation Sans ";
        assertEquals(1, table.addFont(calibri));
        assertEquals(1, table.addFont(new Font("Calibri")));
        assertEquals(0, table.addFont(new Font("")));
        assertEquals(0, table.indexOfOrAdd("Times New Roman"));
        assertEquals(2, table.indexOfOrAdd("Arial"));

        assertEquals(3, table.getCount());
        assertEquals(1, table.nameIndex.get("Liberation Sans"));
        assertNull(table.findFont("Carlito"));
        assertEquals("", table.getName(3));
        assertEquals("Times New Roman", table.getName(-1));
        assertNotSame(calibri, table.findFont("Calibri"));
    }
}
