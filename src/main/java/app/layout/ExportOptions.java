package app.layout;

/**
 * Save options of the Markdown saver (save format 73, HyperlinkWriter). As text save options it has the paragraph
 * separator HyperlinkWriter writes after each paragraph, as TextSerializer does; ElementWriter writes it after a
 * table row and InlineTextBuilder at the ends of a fenced block's lines and before a setext underline.
 */
public class ExportOptions extends SerializerState {
    @Override
    public int getSaveFormat() {
        return 73;
    }
}
