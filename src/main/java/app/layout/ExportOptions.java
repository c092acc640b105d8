package app.layout;

/**
 * Save options of the Markdown saver (save format 73, HyperlinkWriter): prefix is the text
 * InlineTextBuilder writes at a line break inside a paragraph and in front of quoted lines; null
 * writes none.
 */
public class ExportOptions extends ChartElement {
    public String prefix;

    @Override
    public int getSaveFormat() {
        return 73;
    }
}
