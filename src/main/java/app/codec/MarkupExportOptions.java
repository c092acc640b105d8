package app.codec;

// Result type of ExportContext.options, written from its caller HtmlRenderer: the prefix of the class names it writes, whether drawings are written inline as SVG, the render options and fonts it hands to CanvasRenderer(Palette, RenderModeState).
public class MarkupExportOptions {
    public String classPrefix;
    public boolean inlineSvg;
    public RenderModeState renderOptions;
    private Palette fonts;

    public Palette getFonts() { return this.fonts; }
    public void setFonts(Palette fonts) { this.fonts = fonts; }
}
