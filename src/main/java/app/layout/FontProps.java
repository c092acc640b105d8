package app.layout;

/**
 * The text-path font properties of a VML shape, gathered as strings from the shape's property
 * block (LabelUtil.writeShape sets them one per key and counts them) and written after the
 * shape's layout elements.
 */
public final class FontProps {
    public PropertySink writer;
    public int propertyCount;
    public String alignment;
    public String fontSize;
    public String spacing;
    public String fontFamily;
    public String reverseRows;
    public String on;
    public String rotateLetters;
    public String kern;
    public String tightening;
    public String stretch;
    public String shrink;
    public String bestFit;
    public String vertical;
    public String normalize;
    public String fontWeight;
    public String fontStyle;
    public String textDecoration;
    public String lineHeight;
    public String fontVariant;
    public String text;

    public FontProps(PropertySink writer) {
        this.writer = writer;
    }

    /**
     * Stand-in: the element and attribute names the gathered values are written under are shown by
     * no caller; writes nothing.
     */
    public void writeFontProps() {
    }
}
