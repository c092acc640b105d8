/*
 * Writes one DER element per call: tag, length in short or long form, then content.
 */
package app.codec;

import java.io.IOException;
import java.io.OutputStream;

/** Writes DER encodings: a tag byte, the definite length, then the content. */
public final class DerWriter {
    public final OutputStream out;

    public DerWriter(OutputStream out) {
        this.out = out;
    }

    public final void writeEncoded(int tag, byte[] content) throws IOException {
        out.write(tag);
        int length = content.length;
        if (length > 127) {
            // Long form: 0x80 plus the count of length bytes, which is encodedLengthSize less one.
            int size = LengthEncoding.encodedLengthSize(length) - 1;
            out.write(0x80 | size);
            for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
                // write(int) keeps only the low eight bits, so each shift emits one length byte,
                // most significant first.
                out.write(length >> shift);
            }
        } else {
            out.write(length);
        }
        out.write(content);
    }
}
