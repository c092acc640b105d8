/*
 * Checks that mapCodePage turns a charset byte into a code page and falls back to the given
 * default (0x42 gives 437). Also checks that codePageForLocale maps locale ids.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodePagesTest {

    @Test
    public void charsetsMapToTheirCodePagesAndUnknownOnesToTheDefault() {
        assertEquals(932, CodePages.mapCodePage(0x80, 1252));
        assertEquals(1251, CodePages.mapCodePage(0xcc, 1252));
        assertEquals(437, CodePages.mapCodePage(0x42, 437));
        assertEquals(1251, CodePages.codePageForLocale(0x419));
        assertEquals(1252, CodePages.codePageForLocale(0x409));
    }
}
