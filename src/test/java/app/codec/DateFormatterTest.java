/*
 * Checks DateFormatter built from a culture. It covers month and weekday names, the standard
 * patterns for format chars, errors for a bad char or month, and symbol matching through its word
 * table. fromSource builds a formatter from a culture but returns an existing formatter unchanged.
 * Each formatter's word table holds only its own culture's words.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Locale;
import org.junit.Test;

public class DateFormatterTest {

    @Test
    public void namesAndStandardPatternsOfACulture() throws Exception {
        FontLogger culture = new FontLogger(Locale.US);
        DateFormatter names = DateFormatter.fromSource(culture);
        assertEquals("January", names.getLongMonth(1));
        assertEquals("Dec", names.getShortMonth(12));
        // Months are numbered from 1, weekdays from 0 starting at Sunday.
        assertEquals("Sunday", names.getLongWeekday(0));
        // 'g' is the culture's short date pattern, a space, then its short time pattern.
        assertArrayEquals(new String[] {culture.shortDatePattern + " " + culture.shortTimePattern},
                names.getPatterns('g'));
        // The 's' pattern is the same for every culture, with its literal separators quoted.
        assertArrayEquals(new String[] {"yyyy'-'MM'-'dd'T'HH':'mm':'ss"}, names.getPatterns('s'));
        assertSame(names, DateFormatter.fromSource(names));
    }

    @Test
    public void badFormatCharAndMonthOutOfRangeThrow() {
        DateFormatter names = new DateFormatter(new FontLogger(Locale.US));
        try {
            // The message is a resource key, not readable text.
            names.getPatterns('x');
            fail();
        } catch (Exception expected) {
            assertEquals("Argument_BadFormatSpecifier", expected.getMessage());
        }
        try {
            // Month 14 is out of range and raises IllegalArgumentException.
            names.getLongMonth(14);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    // A Japanese-calendar culture reports five eras, more than its era and alternate names hold.
    @Test
    public void wordTableOfAJapaneseCalendarCultureIsBuilt() {
        DateFormatter names = new DateFormatter(new FontLogger("ja-JP-u-ca-japanese"));
        TextScanner.Result result = new TextScanner.Result();
        // The table must build despite the extra eras; "AD" then matches with result kind 9.
        assertTrue(names.matchSymbol(255, result, new TextScanner("AD")));
        assertEquals(9, result.kind);
    }

    // A Spanish table holds the literal "de" of its long date; an English table built after it must not.
    @Test
    public void wordTableHoldsOnlyItsOwnCulturesPatternWords() {
        TextScanner.Result result = new TextScanner.Result();
        // One result object is reused; the English call must still report no match.
        assertTrue(new DateFormatter(new FontLogger("es-ES")).matchSymbol(255, result, new TextScanner("de")));
        assertFalse(new DateFormatter(new FontLogger(Locale.US)).matchSymbol(255, result, new TextScanner("de")));
    }
}
