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

    /** The sink's whole content as UTF-8 text. */
    public static String readString(OutputSink sink) { return new String(readAll(sink), StandardCharsets.UTF_8); }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static final String VERTICAL_TAB = "\u000b";
}
