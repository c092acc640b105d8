package app.codec;

public class FontDescriptorObject extends PdfObject {
    public Font font;
    public PdfStream fontFile;

    /**
     * Constructs a new FontDescriptorObject with the specified context, font, and font file.
     */
    public FontDescriptorObject(DocumentContext dc, Font font, PdfStream fontFile) {
        super(dc);
        this.font = font;
        this.fontFile = fontFile;
    }

    /** The font file stream is referred to by this descriptor alone. */
    @Override
    public void resolveChildren(ResolveContext context) {
        fontFile.register(context);
    }

    /**
     * Writes the font descriptor dictionary to the PDF writer.
     */
    @Override
    public final void writeTo(PdfWriter w) {

        w.write("<<");

        // The entries, including the font file's output, are written between the opening << and
        // the closing >>.
        writeDescriptorEntries(w);

        w.write(">>");
    }

    /**
     * Writes the entries of a font descriptor to the provided PDF writer,
     * followed by the font file's own output.
     */
    public void writeDescriptorEntries(PdfWriter w) {
        w.writeEntry("/Type", "/FontDescriptor");
        w.writeNameEntry("/FontName", font.name);
        w.writeIntEntry("/StemV", 80);
        // The descent is negated before it is written, while ascent and cap height are written as
        // scaled.
        w.writeIntEntry("/Descent", -font.scale(font.source.metrics.lineMetrics.descent));
        w.writeIntEntry("/Ascent", font.scale(font.source.metrics.lineMetrics.ascent));
        w.writeIntEntry("/CapHeight", font.scale(font.source.metrics.capHeight));
        // Bit 6 (0x20) is always set; bit 7 (64) follows bit 2 of the metric flags and bit 19
        // (262144) follows bit 1.
        w.writeIntEntry("/Flags", 0x20 | ((font.source.metrics.flags & 2) != 0 ? 64 : 0) | ((font.source.metrics.flags & 1) != 0 ? 262144 : 0));
        w.writeFloatEntry("/ItalicAngle", font.source.metrics.italicAngle);
        // The box is given as origin plus size: xMin -100 with xMax 900 gives a width of 1000
        // before scaling.
        Rectangle rect = new Rectangle(font.scale(font.source.metrics.xMin), font.scale(font.source.metrics.yMin), font.scale(font.source.metrics.xMax - font.source.metrics.xMin), font.scale(font.source.metrics.yMax - font.source.metrics.yMin));
        w.writeRect("/FontBBox", rect);

        fontFile.writeReference(w);
    }
}
