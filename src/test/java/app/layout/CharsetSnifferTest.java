/*
 * Runs CharsetSniffer.sniff over the UTF-8 bytes of short HTML snippets and checks the
 * DetectionResult. It expects format 50 with the reader's charset when enough tags are found, no
 * result for too few tags or a non-HTML doctype, and the charset a meta tag names when one is
 * present.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.InputReader;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class CharsetSnifferTest {

    /**
     * Encodes the text as UTF-8 and wraps the bytes in an InputReader over a ByteAccumulator, so
     * sniff sees raw bytes and not a Java string.
     */
    private static DetectionResult sniff(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return CharsetSniffer.sniff(new InputReader(new ByteAccumulator(bytes, false)));
    }

    @Test
    public void threeHtmlTagsMakeAnHtmlDocumentInTheReadersCharset() {
        DetectionResult r = sniff("<body class=\"x\"><p>one</p><div>two</div></body>");
        assertEquals(50, r.format);
        assertEquals(CodePageEncoding.getUtf8(), r.encoding);
    }

    @Test
    public void fewTagsOrAnotherDoctypeGiveNoResult() {
        assertNull(sniff("<p>only one tag</p> and text"));
        assertNull(sniff("<!DOCTYPE svg><body><p>a</p><div>b</div></body>"));
    }

    @Test
    public void metaCharsetGivesTheDeclaredCharset() {
        CodePageEncoding cyrillic = CodePageEncoding.forName("windows-1251");
        assertEquals(cyrillic, sniff("<meta charset=\"windows-1251\"><p>a</p>").encoding);
        DetectionResult r = sniff("<!DOCTYPE html>\n<html>\n<head><meta charset=windows-1251></head>");
        assertEquals(50, r.format);
        assertEquals(cyrillic, r.encoding);
    }
}
