package app.codec;

/**
 * The graphics state of a device output (GlyphRunWriter: output.state): the brush set before
 * glyphs are written, with the PDF-mode flag it was set under, and whether stroking is on.
 */
public final class DeviceState {
    public FillBrush brush;
    public boolean pdfMode;
    public boolean stroke;

    public void setBrush(FillBrush brush, boolean pdfMode) {
        this.brush = brush;
        this.pdfMode = pdfMode;
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
    }
}
