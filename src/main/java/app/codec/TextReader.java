package app.codec;

import java.nio.charset.StandardCharsets;

/** Reads the text of a sink from its position as UTF-8 (a leading byte order mark is dropped). */
public class TextReader {
    public final OutputSink stream;

    public TextReader(OutputSink stream) {
        this.stream = stream;
    }

    /** The text from the sink's position to its end; the sink is left at its end. */
    public String readToEnd() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer, 0, buffer.length)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }
}
