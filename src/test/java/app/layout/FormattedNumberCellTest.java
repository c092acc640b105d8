package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class FormattedNumberCellTest {
    @Test
    public void textThroughTheFormatCode() {
        assertEquals("#N/A", new FormattedNumberCell(0, Double.NaN, "0.00").getText());
        assertEquals("1234.5", new FormattedNumberCell(0, 1234.5, "General").getText());
        assertEquals("1,234.50", new FormattedNumberCell(0, 1234.5, "#,##0.00").getText());
        assertEquals("13%", new FormattedNumberCell(0, 0.125, "[Red]0%").getText());
        assertEquals("2.5", new FormattedNumberCell(0, 2500, "0.0", 1000).getText());
        FormattedNumberCell date = new FormattedNumberCell(4, 45292, "yyyy-mm-dd");
        assertTrue(date.isDate());
        assertEquals("2024-01-01", date.getText());
        assertEquals(45292f, date.getFloatValue(), 0);
    }
}
