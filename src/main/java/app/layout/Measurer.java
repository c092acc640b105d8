package app.layout;

/** A document's font measurer (PieLabelLayout sets it on a ShapeScaler). Its members come when the files that use them land. */
public class Measurer {
    // Stand-in: a font's extent by name, size and style (PieLabelLayout:428 takes the label line height); no file shows the measuring, so an empty extent.
    public FontExtent measure(String fontName, float size, int style) {
        return FontExtent.NONE;
    }

    // Stand-in: the font of a name and style bits (PieLabelLayout:860 builds a FontMetricsCache on it); no file shows the lookup and a FontInfo cannot be made without its table values, so null (FontMetricsCache rejects a null font, so that line would throw once it runs).
    public app.codec.FontInfo findFont(String fontName, int style) {
        return null;
    }
}
