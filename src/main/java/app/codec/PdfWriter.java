package app.codec;

import java.nio.charset.StandardCharsets;

/**
 * Writes PDF syntax as text into a byte sink. Text goes out as ISO-8859-1 bytes (PDF syntax is 8-bit);
 * format patterns take {0}, {1} placeholders. An entry is its key, a space and its value, then a line end.
 * The document writer writes and numbers the objects through one writer, so it is also the object numberer.
 */
public class PdfWriter extends ResolveContext {
    public final OutputSink output;

    public PdfWriter(OutputSink output) {
        this.output = output;
    }

    public void write(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        output.write(bytes, 0, bytes.length);
    }

    public void append(String text) {
        write(text);
    }

    public void appendFormat(String pattern, String arg) {
        writeFormat(pattern, arg);
    }

    public void appendFormatPair(String pattern, String arg0, String arg1) {
        writeFormat(pattern, arg0, arg1);
    }

    /** A real number in plain digits (PDF has no exponent form): 0.5f gives "0.5", 1f gives "1". */
    public static String formatNumber(float value) {
        return new java.math.BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** The six numbers of a matrix, "a b c d e f", as the cm and Tm operators take them. */
    public void writeMatrix(Matrix2 m) {
        write(formatNumber(m.m11) + " " + formatNumber(m.m12) + " " + formatNumber(m.m21) + " " + formatNumber(m.m22)
                + " " + formatNumber(m.dx) + " " + formatNumber(m.dy));
    }

    public void writeFormat(String pattern, Object... args) {
        write(MessageFormatter.format(pattern, args));
    }

    public void writeLine(String text) {
        write(text);
        write("\r\n");
    }

    public void writeFormatLine(String pattern, Object... args) {
        writeFormat(pattern, args);
        write("\r\n");
    }

    /** A value that follows a key written before it. */
    public void writeValue(String value) {
        write(" ");
        write(value);
        write("\r\n");
    }

    public void writeEntry(String key, String value) {
        write(key);
        writeValue(value);
    }

    public void writeName(String key, String name) {
        writeEntry(key, name);
    }

    /** A name made from text: "/" and the text, each byte outside ! to ~ or of the delimiters #()<>[]{}/% as #xx. */
    public void writeNameEntry(String key, String text) {
        StringBuilder name = new StringBuilder("/");
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            name.append(c < 0x21 || c > 0x7E || "#()<>[]{}/%".indexOf(c) >= 0 ? String.format("#%02X", c) : String.valueOf((char) c));
        }
        writeEntry(key, name.toString());
    }

    public void writeInt(String key, int value) {
        writeIntEntry(key, value);
    }

    public void writeText(String key, String text) {
        writeEntry(key, toLiteral(text));
    }

    /**
     * A text string: a literal, or with unicode and a character outside Latin-1, UTF-16BE hex after the
     * byte order mark FEFF, as PDF text strings take it.
     */
    public void writeTextEntry(String key, String text, boolean unicode) {
        if (!unicode || text.chars().allMatch(c -> c < 256)) {
            writeText(key, text);
            return;
        }
        StringBuilder hex = new StringBuilder("<FEFF");
        for (char c : text.toCharArray()) {
            hex.append(String.format("%04X", (int) c));
        }
        writeEntry(key, hex.append('>').toString());
    }

    public void writeIntEntry(String key, int value) {
        writeEntry(key, Integer.toString(value));
    }

    /** A rectangle as PDF writes it: [x1 y1 x2 y2], from its corner and size. */
    public void writeRect(String key, Rectangle rect) {
        writeEntry(key, "[" + formatNumber(rect.x) + " " + formatNumber(rect.y) + " " + formatNumber(rect.x + rect.width)
                + " " + formatNumber(rect.y + rect.height) + "]");
    }

    public void writeRect(String key, CellView rect) {
        writeRect(key, new Rectangle(rect.left, rect.top, rect.width, rect.height));
    }

    /** A literal string: parentheses and backslashes escaped, other bytes as they are. */
    public static String toLiteral(String text) {
        return "(" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ")";
    }

    /** An array of numbers as the value after a key: "[0 0.5 1]" and a line end. */
    public void writeArray(float[] values) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            sb.append(i > 0 ? " " : "").append(formatNumber(values[i]));
        }
        write(sb.append("]\r\n").toString());
    }

    public void writeArrayEntry(String key, int[] values) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            sb.append(i > 0 ? " " : "").append(values[i]);
        }
        writeEntry(key, sb.append("]").toString());
    }

    public void writeFloatEntry(String key, float value) {
        writeEntry(key, formatNumber(value));
    }
}
