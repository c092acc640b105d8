package app.layout;

import static org.junit.Assert.*;

import app.codec.Color2;
import org.junit.Test;

public class MeasureValueTest {
    @Test
    public void splitsNumberAndUnitAndConvertsToPoints() {
        MeasureValue v = new MeasureValue("12.5PT");
        assertTrue(v.valid);
        assertEquals("pt", v.unit);
        assertEquals(12.5, v.toEmuDistance(), 0);
        assertEquals(144.0, new MeasureValue("2in").toEmuDistance(), 0);
        assertEquals(28.3465, new MeasureValue("10mm").toEmuDistance(), 1e-4);
        assertEquals(0.0, new MeasureValue("3em").toEmuDistance(), 0);
        assertEquals(200, new MeasureValue("10pt").toBorderWidth().value);
    }

    @Test
    public void fixedAngleAndPercentValues() {
        assertEquals(98304, new MeasureValue("1.5").toFixedValue());
        assertEquals(5898240, new MeasureValue("90").toAngleValue());
        assertEquals(300, new MeasureValue("300fd").toAngleValue());
        assertEquals(0, new MeasureValue("12pt").toFixedValue());
        assertEquals(50, new MeasureValue("50%").toPercentValue());
        assertFalse(new MeasureValue("").valid);
    }

    /** Text with no number is "no value" (NaN from AlignmentUtil.parseDouble), not an error. */
    @Test
    public void aUnitAloneIsAnInvalidMeasure() {
        MeasureValue v = new MeasureValue("pt");
        assertFalse(v.valid);
        assertEquals("pt", v.unit);
        assertNull(ImageDimension.parse("auto", "pt"));
        assertEquals(12.0, ImageDimension.parse("12", "pt").value, 0);
    }

    @Test
    public void counterAddsNewKeysAndCountsOldOnes() {
        ObjectCounter c = new ObjectCounter();
        c.increment("a");
        c.increment("a");
        c.increment("b");
        assertEquals(2, c.counts.get("a"));
        assertEquals(1, c.counts.get("b"));
    }

    @Test
    public void satSetsSaturationAndKeepsAlpha() {
        SatConstraint sat = new SatConstraint();
        sat.value = 0;
        Color2 grey = sat.applyStyle(new Color2(0x80FF0000));
        assertEquals(0x80808080, grey.argb);
    }
}
