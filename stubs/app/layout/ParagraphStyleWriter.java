package app.layout;

/**
 * Stand-in for the paragraph style writer, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers). Only the members ListItemRenderer calls, with plain bodies: it writes nothing
 * and gives neutral results (null, 0, false).
 */
public class ParagraphStyleWriter {
    public Object document;
    public app.codec.DoubleList indentStack;
    public ImageExporter imageExporter;
    public HtmlSaveOptions options;

    public void reset(ElementContext context) {
    }

    public CssRuleSet createRuleSet(ElementContext context, Layout paragraph, int index) {
        return null;
    }

    public void write(CssRuleSet rules) {
    }

    public void writeFont(Object fontInfo, int first, int second, Object extra) {
    }
    public FontSettings fontSettings;

    public app.codec.FontResolver fontResolver;
}
