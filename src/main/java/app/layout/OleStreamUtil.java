package app.layout;

import app.codec.DataWriter;

import java.nio.charset.StandardCharsets;

/** Writes the parts of an OLE 1.0 object stream. */
public final class OleStreamUtil {
    private OleStreamUtil() {
    }

    /**
     * A length-prefixed ANSI string: the length in an int, counting the closing NUL, then the
     * characters and the NUL (PresentationObject.read reads the class name back this way).
     */
    public static void writeAsciiz(DataWriter writer, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        writer.writeInt(bytes.length + 1);
        writer.writeBytes(bytes);
        writer.writeByte((byte) 0);
    }
}
