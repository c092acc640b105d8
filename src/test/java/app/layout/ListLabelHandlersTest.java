package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ListLabelHandlersTest {
    @Test
    public void decimalLabelGivesEachLevelNumber() {
        MarkerMatch m = new DecimalNumbering().match("1.2. Text");
        assertArrayEquals(new String[] {"1", "2"}, m.parts);
        assertEquals("1.2.", m.text);
        assertNull(new DecimalNumbering().match("0. Text"));
        assertNull(new DecimalNumbering().match("Text"));
    }

    @Test
    public void decimalLabelWithoutDotNeedsTheOption() {
        DecimalNumbering h = new DecimalNumbering();
        assertNull(h.match("1 Text"));
        h.autoUpdate = true;
        assertArrayEquals(new String[] {"1"}, h.match("1 Text").parts);
    }

    @Test
    public void decimalNextNumberCountsOnAndRejectsText() {
        assertEquals("10", new DecimalNumbering().nextNumber("9"));
        assertEquals("", new DecimalNumbering().nextNumber("x"));
    }
}
