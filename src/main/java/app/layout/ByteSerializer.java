/*
 * Encodes the held text with the serializer's code-page encoding into a new byte buffer. The
 * buffer is rewound before it is returned.
 */
package app.layout;

import app.codec.ByteAccumulator;
import app.codec.ByteWriter;
import app.codec.CodePageEncoding;

public final class ByteSerializer extends SerializerBase {
    public String text;

    @Override
    public final ByteAccumulator serialize() {
        ByteAccumulator buffer = new ByteAccumulator(0);
        ByteWriter writer = new ByteWriter(buffer, this.encoding, 1024);
        writer.write(this.text);
        // Flush and rewind first, so the caller reads every encoded byte from position 0.
        writer.flush(true, true);
        buffer.setPosition(0L);
        return buffer;
    }

    public ByteSerializer(CodePageEncoding codePageEncoding, String s, String s1, String s2) {
        super(codePageEncoding, s, s1);
        this.text = s2;
    }
}
