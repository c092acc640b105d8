/*
 * Checks which units ImageDimension.parse accepts and how resolve applies a default size.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.layout.ImageDimension;

import org.junit.Test;

public class UnitRulesTest {
    @Test
    public void imageDimensionsParseKnownUnitsOnlyAndPercentScalesTheDefault() {
        ImageDimension percent = ImageDimension.parse("50", "%");
        // 50 percent of the default 400 gives 200, while an empty unit leaves 12 as it is.
        assertEquals(200.0, ImageDimension.resolve(percent, 400.0), 0.0);
        assertEquals(12.0, ImageDimension.resolve(ImageDimension.parse("12", ""), 400.0), 0.0);
        // "PT" parses to unit 0, but "cm" is not accepted and gives null.
        assertEquals(0, ImageDimension.parse("12", "PT").unit);
        assertNull(ImageDimension.parse("12", "cm"));
    }
}
