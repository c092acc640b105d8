package app.layout;

/**
 * Save options of the Markdown saver (save format 73, HyperlinkWriter): prefix is the text
 * InlineTextBuilder writes at a line break inside a paragraph and in front of quoted lines; null
 * writes none. As text save options it has the paragraph separator HyperlinkWriter writes after
 * each paragraph, as TextSerializer does.
 */
public class ExportOptions extends SerializerState {
    public String prefix;

    @Override
    public int getSaveFormat() {
        return 73;
    }
}
