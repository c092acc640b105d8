/*
 * Checks how UTCTime and GeneralizedTime values become TimeValue strings with four-digit years and
 * offsets, and checks the DER encoding of a UTCTime.
 */
package app.codec;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class TimeValueTest {
    @Test
    public void readsBothChoicesWithFourDigitYears() throws Exception {
        // The two-digit year 99 becomes 1999, and below 49 becomes 2049. A UTCTime without seconds
        // is still read, and its seconds show as 00.
        assertEquals("19991231235959GMT+00:00", TimeValue.fromObject(new UtcTime("991231235959Z")).toString());
        assertEquals("20491231235900GMT+00:00", TimeValue.fromObject(new UtcTime("4912312359Z")).toString());
        GeneralizedTime g = new GeneralizedTime("20231215120000+0130");
        assertEquals("20231215120000GMT+01:30", new TimeValue(g).toString());
        // 12:00 at +01:30 is 10:30 UTC, and getTime returns that instant in milliseconds.
        assertEquals(1702636200000L, g.getDate().getTime());
        assertThrows(IllegalArgumentException.class, () -> TimeValue.fromObject("x"));
    }

    @Test
    public void encodesUtcTimeInDer() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        UtcTime t = new UtcTime("991231235959Z");
        t.encode(new DerWriter(out));
        assertEquals(15, t.encodedLength());
        // The 15 bytes are one tag byte, one length byte of 13, and then the 13 ASCII characters
        // of the time string.
        assertEquals("170d3939313233313233353935395a", java.util.HexFormat.of().formatHex(out.toByteArray()));
    }
}
