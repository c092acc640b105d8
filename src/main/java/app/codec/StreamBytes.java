package app.codec;

import java.io.ByteArrayOutputStream;

/**
 * Text read from a stream, line by line or whole: the bytes from the stream's position to its end
 * decoded with the encoding, or with the one its byte order mark names when detection is on.
 */
public class StreamBytes extends LineSource {
    public final OutputSink output;
    public CodePageEncoding encoding;
    private final boolean detectEncoding;
    private String text;
    private int pos;

    /** UTF-8, or what a byte order mark says. */
    public StreamBytes(OutputSink output) {
        this(output, CodePageEncoding.getUtf8(), true);
    }

    public StreamBytes(OutputSink output, CodePageEncoding encoding, boolean detectEncoding) {
        this.output = output;
        this.encoding = encoding;
        this.detectEncoding = detectEncoding;
    }

    private String text() {
        if (text == null) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = output.read(buf, 0, buf.length)) > 0) all.write(buf, 0, n);
            byte[] bytes = all.toByteArray();
            int skip = 0;
            if (detectEncoding && bytes.length >= 2) {
                if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
                    encoding = CodePageEncoding.getUtf8();
                    skip = 3;
                } else if ((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
                    encoding = CodePageEncoding.getUnicode();
                    skip = 2;
                } else if ((bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
                    encoding = CodePageEncoding.getBigEndianUnicode();
                    skip = 2;
                }
            }
            text = encoding.decodeString(bytes, skip, bytes.length - skip);
        }
        return text;
    }

    /** The count of characters not yet read, or -1 when none are left. */
    @Override
    public long length() {
        int left = text().length() - pos;
        return left > 0 ? left : -1;
    }

    @Override
    public String readLine() {
        String t = text();
        if (pos >= t.length()) return null;
        int start = pos;
        while (pos < t.length() && t.charAt(pos) != '\r' && t.charAt(pos) != '\n') pos++;
        String line = t.substring(start, pos);
        if (pos < t.length() && t.charAt(pos++) == '\r' && pos < t.length() && t.charAt(pos) == '\n') pos++;
        return line;
    }

    @Override
    public String readAll() {
        String t = text();
        String rest = t.substring(Math.min(pos, t.length()));
        pos = t.length();
        return rest;
    }

    public void close() {
        output.close();
    }
}
