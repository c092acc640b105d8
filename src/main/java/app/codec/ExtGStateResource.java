/*
 * Writes a PDF ExtGState dictionary that holds a stroke alpha (/CA) and a fill alpha (/ca) under a
 * resource name. GraphicsStateWriter.setAlpha reuses or creates these objects and selects one by
 * name with the gs operator.
 */
package app.codec;

import java.util.Objects;

public final class ExtGStateResource extends PdfObject implements Named {

    public String name;
    public float strokeAlpha;
    public float fillAlpha;

    @Override
    public final void writeTo(PdfWriter pdfWriter) {
        pdfWriter.write("<<");
        pdfWriter.writeEntry("/Type", "/ExtGState");
        // Throws NullPointerException if no profile is set, before any alpha entry is written.
        Objects.requireNonNull(context.settings.profile);
        pdfWriter.writeFloatEntry("/CA", this.strokeAlpha);
        pdfWriter.writeFloatEntry("/ca", this.fillAlpha);
        pdfWriter.write(">>");
    }

    public ExtGStateResource(DocumentContext documentContext, String str, float f, float f2) {
        super(documentContext);
        this.name = str;
        this.strokeAlpha = f;
        this.fillAlpha = f2;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
