package app.layout;

import app.codec.ByteAccumulator;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

/**
 * One part of a web archive (MHTML) message, as MultipartParser cuts the message into parts and
 * WebArchiveLoader reads them: the whole message text, the part's span in it (its header block, a blank line,
 * then its body), its parsed headers, and its parent and child parts.
 */
public final class ResourceEntry {
    public final String source;
    public final ResourceEntry parent;
    public final ResourceHeaders headers;
    public final int offset;
    public final int length;
    public final ArrayList<ResourceEntry> children = new ArrayList<ResourceEntry>();
    /** Set by WebArchiveLoader from the location of the root part among this part's children. */
    public String baseLocation = "";

    public ResourceEntry(String source, ResourceEntry parent, ResourceHeaders headers, int offset, int length) {
        this.source = source;
        this.parent = parent;
        this.headers = headers;
        this.offset = offset;
        this.length = length;
    }

    /** The base the part's locations resolve against: its own base location, else its parent's; "" for none. */
    public String getBaseUrl() {
        if (baseLocation.length() != 0)
            return baseLocation;
        return parent != null ? parent.getBaseUrl() : "";
    }

    /**
     * The body's bytes, decoded by the part's Content-Transfer-Encoding (base64 or quoted-printable; any other
     * takes each character as one byte); null when the part has no body.
     */
    public ByteAccumulator getBytes() {
        int end = offset + length;
        int body = bodyStart(end);
        if (body >= end)
            return null;
        String text = source.substring(body, end);
        String encoding = headers.transferEncoding;
        byte[] bytes;
        if ("base64".equalsIgnoreCase(encoding))
            bytes = Base64.getMimeDecoder().decode(text);
        else if ("quoted-printable".equalsIgnoreCase(encoding))
            bytes = decodeQuotedPrintable(text);
        else
            bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        return bytes.length != 0 ? new ByteAccumulator(bytes, false) : null;
    }

    /** Where the body starts: after the first empty line that ends the header block, else at the end. */
    private int bodyStart(int end) {
        int lineStart = offset;
        while (lineStart < end) {
            int lineEnd = source.indexOf('\n', lineStart);
            if (lineEnd < 0 || lineEnd >= end)
                return end;
            int contentEnd = lineEnd > lineStart && source.charAt(lineEnd - 1) == '\r' ? lineEnd - 1 : lineEnd;
            if (contentEnd == lineStart)
                return lineEnd + 1;
            lineStart = lineEnd + 1;
        }
        return end;
    }

    /** "=XX" gives byte XX, "=" at a line end is a soft line break and goes. */
    private static byte[] decodeQuotedPrintable(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
        int n = text.length();
        for (int i = 0; i < n; i++) {
            char c = text.charAt(i);
            if (c == '=') {
                if (i + 1 < n && text.charAt(i + 1) == '\n') {
                    i += 1;
                    continue;
                }
                if (i + 2 < n && text.charAt(i + 1) == '\r' && text.charAt(i + 2) == '\n') {
                    i += 2;
                    continue;
                }
                int hi = i + 2 < n ? Character.digit(text.charAt(i + 1), 16) : -1;
                int lo = hi >= 0 ? Character.digit(text.charAt(i + 2), 16) : -1;
                if (lo >= 0) {
                    out.write(hi << 4 | lo);
                    i += 2;
                    continue;
                }
            }
            out.write(c);
        }
        return out.toByteArray();
    }
}
