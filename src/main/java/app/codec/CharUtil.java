package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Code point text helpers and whole-stream copies of OutputSinks. */
public class CharUtil {
    public static String codePointToString(int cp) { return new String(Character.toChars(cp)); }
    public static String fromCodePoint(int cp) { return codePointToString(cp); }
    public static String toChars(int cp) { return codePointToString(cp); }
    /** The text of a font's sample (LayoutNode3 measures it), which FontInfo keeps as a string. */
    public static String toText(String text) { return text; }
    public static int codePointAt(String s, int index) { return s.codePointAt(index); }

    /** A zero from a mapping table means "no such character". */
    public static boolean isMissing(char c) { return c == 0; }
    /** A Unicode noncharacter: U+FDD0..U+FDEF, U+FFFE or U+FFFF. */
    public static boolean isNonCharacter(char c) { return (c >= '\uFDD0' && c <= '\uFDEF') || c >= '\uFFFE'; }

    /** "#RRGGBB" of a colour. */
    public static String toHexColor(Color2 c) { return String.format("#%06X", c.argb & 0xFFFFFF); }

    /** The PDF /PageMode name: 0 none, 1 outlines, 2 thumbnails, 3 full screen, 4 optional content, 5 attachments. */
    public static String pageModeName(int mode) {
        switch (mode) {
            case 1: return "/UseOutlines";
            case 2: return "/UseThumbs";
            case 3: return "/FullScreen";
            case 4: return "/UseOC";
            case 5: return "/UseAttachments";
            default: return "/UseNone";
        }
    }

    /** At least count bytes are left after the reader's position. */
    public static boolean hasRemaining(BinaryInput input, int count) { return input.stream.length() - input.stream.position() >= count; }

    public static void skip(BinaryInput input, int count) { input.stream.seek(count, 1); }

    /** Copies the rest of one sink into another. */
    public static void copy(OutputSink from, OutputSink to) {
        byte[] buf = new byte[8192];
        for (int n; (n = from.read(buf, 0, buf.length)) > 0; ) to.write(buf, 0, n);
    }
    /** Copies as copy does, then puts the destination back where the copy began (KeyDataInfo parses the bytes it buffers so). */
    public static void copyBytes(OutputSink from, OutputSink to) { long start = to.position(); copy(from, to); to.setPosition(start); }

    /** The whole content of the sink, read from its start; the position is kept. */
    public static byte[] readAll(OutputSink sink) {
        if (sink instanceof ByteAccumulator) return ((ByteAccumulator) sink).toArray();
        long pos = sink.position();
        sink.setPosition(0);
        byte[] b = new byte[(int) sink.length()];
        int n = 0;
        while (n < b.length) {
            int r = sink.read(b, n, b.length - n);
            if (r <= 0) break;
            n += r;
        }
        sink.setPosition(pos);
        return b;
    }

    public static byte[] toByteArray(OutputSink sink) { return readAll(sink); }
    public static byte[] readBytes(OutputSink sink) { return readAll(sink); }
    public static byte[] readAllBytes(OutputSink sink) { return readAll(sink); }
    public static byte[] toBytes(ByteAccumulator sink) { return sink.toArray(); }

    /** The sink as a binary input over it, as StreamHolder wraps one (PageBorderArt hands a loaded image so to the bitmap codec). */
    public static BinaryInput toInput(OutputSink sink) { return new BinaryInput(sink); }

    /** The sink's whole content as UTF-8 text. */
    public static String readString(OutputSink sink) { return new String(readAll(sink), StandardCharsets.UTF_8); }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Writes a package's core properties part (docProps/core.xml) and closes the writer: the Dublin Core and
     * OPC elements in the order given, leaving out empty texts and unset dates (null or MIN_VALUE). The dates
     * are held in UTC (as the part stores them); created and modified are typed W3CDTF (2020-01-02T03:04:05Z).
     */
    public static void writeCoreProperties(XmlOutput w, String title, String subject, String creator, String keywords,
            String description, String lastModifiedBy, String revision, JsonFormattable created, JsonFormattable modified,
            JsonFormattable lastPrinted, String category, String contentStatus, String language, String version) {
        w.startElement("cp:coreProperties");
        w.writeAttribute("xmlns:cp", "http://schemas.openxmlformats.org/package/2006/metadata/core-properties");
        w.writeAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1/");
        w.writeAttribute("xmlns:dcterms", "http://purl.org/dc/terms/");
        w.writeAttribute("xmlns:dcmitype", "http://purl.org/dc/dcmitype/");
        w.writeAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        writeCoreText(w, "dc:title", title);
        writeCoreText(w, "dc:subject", subject);
        writeCoreText(w, "dc:creator", creator);
        writeCoreText(w, "cp:keywords", keywords);
        writeCoreText(w, "dc:description", description);
        writeCoreText(w, "cp:lastModifiedBy", lastModifiedBy);
        writeCoreText(w, "cp:revision", revision);
        writeCoreDate(w, "cp:lastPrinted", lastPrinted, false);
        writeCoreDate(w, "dcterms:created", created, true);
        writeCoreDate(w, "dcterms:modified", modified, true);
        writeCoreText(w, "cp:category", category);
        writeCoreText(w, "cp:contentStatus", contentStatus);
        writeCoreText(w, "dc:language", language);
        writeCoreText(w, "cp:version", version);
        w.endElement(false);
        w.close();
    }

    private static void writeCoreText(XmlOutput w, String name, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        w.startElement(name);
        w.writeText(text);
        w.endElement(false);
    }

    private static void writeCoreDate(XmlOutput w, String name, JsonFormattable date, boolean typed) {
        if (date == null || date.equals(JsonFormattable.MIN_VALUE)) {
            return;
        }
        w.startElement(name);
        if (typed) {
            w.writeAttribute("xsi:type", "dcterms:W3CDTF");
        }
        w.writeText(date.format("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        w.endElement(false);
    }

    public static final String VERTICAL_TAB = "\u000b";

    /** The text with its characters in reverse order (HtmlRenderer writes right-to-left text so); null stays null. */
    public static String reverse(String text) {
        return text == null ? null : new StringBuilder(text).reverse().toString();
    }
}
