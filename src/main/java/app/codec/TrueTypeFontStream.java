package app.codec;

public final class TrueTypeFontStream extends PdfStream {
    public Frame2 fontStream;

    public TrueTypeFontStream(DocumentContext context, GlyphMap font) {
        super(context, font);
    }

    @Override
    public final void writeParams(PdfWriter writer) {
        writer.writeEntry("/Length1", fontStream.getOriginalLength());
    }

    @Override
    public final void prepare() {
        GlyphMap font = this.font;
        font.fontFile.saveTo(data);
        this.fontStream = new Frame2(document);
        // Records the byte count of the font file just saved into data; writeParams emits it as
        // /Length1, so prepare must run before it.
        this.fontStream.originalLength = (int) this.data.getLength();
    }

    @Override
    public final void writeTo(ResolveContext context) {
        dictionary.resolve(context);
        fontStream.resolve(context);
    }

    @Override
    public final String getSubtype() {
        return "/FontFile2";
    }
}
