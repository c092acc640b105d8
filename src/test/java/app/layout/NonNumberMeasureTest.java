package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

/** Text with no number is read as "no value" (NaN from AlignmentUtil.parseDouble), not as an error. */
public class NonNumberMeasureTest {
    @Test
    public void aUnitAloneIsAnInvalidMeasure() {
        MeasureValue v = new MeasureValue("pt");
        assertFalse(v.valid);
        assertEquals("pt", v.unit);
    }

    @Test
    public void aNonNumberImageDimensionIsNull() {
        assertNull(ImageDimension.parse("auto", "pt"));
        assertEquals(12.0, ImageDimension.parse("12", "pt").value, 0);
    }
}
