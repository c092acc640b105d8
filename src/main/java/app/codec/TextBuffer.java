package app.codec;

/**
 * The text a field result is formatted through (app.layout.FieldResult.formatText: it hands
 * FieldFormatter.format a new TextBuffer(this.text) and reads the formatted text back from the
 * returned buffer's text).
 */
public final class TextBuffer {
    public String text;

    public TextBuffer(String text) {
        this.text = text;
    }
}
