package app.layout;

import app.codec.Color2;

/**
 * A paragraph shading as MarkdownStyler sets it under property 1460 and ParagraphWriter reads it
 * (ValueParser.toColorString): the fill colour, the background and pattern colours, a theme colour
 * and the pattern number. The same property is read as LayoutSettings elsewhere (CssStyleBuilder,
 * FormattingDescriber), whose members are named otherwise.
 */
public final class ShadingInfo {
    public Color2 color;
    public Color2 backColor;
    public Color2 patternColor;
    public String themeColor;
    public int pattern;

    /** The callers check before each change; this holder is never frozen, so every change is allowed. */
    public void checkWritable() {
    }
}
