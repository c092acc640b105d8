package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorStopUtilTest {
    @Test
    public void percentagesWriteAndReadInBothForms() {
        assertEquals("50000", ColorStopUtil.formatPercent(0.5, false));
        assertEquals("12.5%", ColorStopUtil.formatPercent(0.125, true));
        assertEquals("0%", ColorStopUtil.formatPercent(0.0, true));
        assertEquals(0.5, ColorStopUtil.parseValue("50000", null), 1e-12);
        assertEquals(0.125, ColorStopUtil.parseValue("12.5%", null), 1e-12);
        assertEquals(1.0, ColorStopUtil.parseValueOrDefault("", 1.0, null), 0.0);
    }
}
