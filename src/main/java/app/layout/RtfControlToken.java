package app.layout;

/**
 * One token of RTF input as the reader hands it to a handler: a control word (name with its backslash,
 * e.g. "\\red", and its numeric parameter if it has one), or text, or the bytes of binary data.
 */
public class RtfControlToken {
    public final String name;
    public final int param;
    public final boolean hasParam;
    public final String text;
    public final byte[] bytes;

    public RtfControlToken(String name, int param, boolean hasParam, String text, byte[] bytes) {
        this.name = name;
        this.param = param;
        this.hasParam = hasParam;
        this.text = text;
        this.bytes = bytes;
    }

    /** A control word, with or without parameter. */
    public static RtfControlToken control(String name, Integer param) {
        return new RtfControlToken(name, param == null ? 0 : param, param != null, null, null);
    }

    public static RtfControlToken text(String text) {
        return new RtfControlToken(null, 0, false, text, null);
    }

    public String getName() { return name; }

    public int getParam() { return param; }

    public String getText() { return text; }

    public byte[] getBytes() { return bytes; }

    /** A toggle control word is on unless its parameter is 0 (\\b on, \\b0 off). */
    public boolean isOn() { return !hasParam || param != 0; }
}
