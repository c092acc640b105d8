package app.layout.engine;

import app.layout.ParagraphStyle;
import app.layout.TextStyle;

/** The parameters a chart label is laid out with: text and paragraph style, the environment's font name, size and scale, and the zoom. */
public class TextLayoutParams {
    public TextStyle textStyle;
    public ParagraphStyle paragraphStyle;
    public String fontName;
    public double fontSize;
    public double scale;
    public float zoom;

    public TextLayoutParams(TextStyle textStyle, ParagraphStyle paragraphStyle, String fontName, double fontSize, double scale, float zoom) {
        this.textStyle = textStyle;
        this.paragraphStyle = paragraphStyle;
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.scale = scale;
        this.zoom = zoom;
    }
}
