/*
 * Embeds a TrueType font program as a PDF font-file stream with subtype /FontFile2 and a /Length1
 * entry.
 */
package app.codec;

public final class TrueTypeFontStream extends PdfStream {
    public FontProgramLength fontStream;
    public GlyphMap font;

    public TrueTypeFontStream(DocumentContext context, GlyphMap font) {
        super(context);
        this.font = font;
    }

    @Override
    public final void writeParams(PdfWriter writer) {
        writer.writeEntry("/Length1", fontStream.getOriginalLength());
    }

    /**
     * Must run before writeParams and resolveChildren, because both use the fontStream created
     * here. /Length1 takes the byte count of the saved program, narrowed to int.
     */
    @Override
    public final void prepare() {
        GlyphMap font = this.font;
        font.fontFile.saveTo(data);
        this.fontStream = new FontProgramLength(context);
        this.fontStream.originalLength = (int) this.data.length();
    }

    @Override
    public final void resolveChildren(ResolveContext context) {
        super.resolveChildren(context);
        fontStream.register(context);
    }

    @Override
    public final String getSubtype() {
        return "/FontFile2";
    }
}
