package app.codec;

/**
 * A run of drawn text of a page, as HtmlRenderer.visitText writes it as a span: the text, its
 * transform and clip, the annotation it belongs to, its colours (the alternate one used when the colour is
 * empty), letter spacing, packed position and direction, and its look (fontSpec: size, style
 * bits and font, as a TextAlign holds a run's look; HtmlRenderer reads them as size, style and
 * font.family).
 */
public class Layer {
    public String text;
    public Matrix2 transform;
    /** The clip of the run, measured for the span's clip when present (as a group's clip, DocumentSource.clip). */
    public Flag clip;
    public Object annotation;
    public TextAlign fontSpec;
    public Color2 color;
    public Color2 alternateColor;
    public float letterSpacing;
    public boolean rightToLeft;
    /** The packed position (x in the low 32 bits, y in the high 32 bits) that CssStyle.setPosition takes. */
    public long position;

    public long getPosition() {
        return this.position;
    }
}
