package app.layout;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Base of the Markdown saver (HyperlinkWriter): save walks the document with this visitor, the
 * callbacks write the Markdown text to output, and the text goes to the state's output as UTF-8.
 * document is the document being written and options its save options; pendingText collects the
 * shown text of a link while it is captured, and numberingApplied tells that the list numbering
 * of the document has been worked out once for this save.
 */
public abstract class AbstractWriter extends NodeVisitor implements FormatSaver {
    public StringBuilder output = new StringBuilder();
    public StringBuilder pendingText = new StringBuilder();
    public EditRange document;
    public SaveOptionsBase options;
    public boolean numberingApplied;

    @Override
    public SaveResult save(PlotState state) throws IOException {
        this.document = state.context;
        this.options = state.element;
        this.output = new StringBuilder();
        this.pendingText = new StringBuilder();
        this.numberingApplied = false;
        state.context.acceptVisitor(this);
        byte[] bytes = this.output.toString().getBytes(StandardCharsets.UTF_8);
        state.drawer.write(bytes, 0, bytes.length);
        return new SaveResult("text/markdown");
    }

    /** The text of a run as the writer puts it out. */
    public static String textOf(FormatState run) {
        return run.text;
    }

    /** A paragraph's content met in the walk (HyperlinkWriter passes it on here after its separator). */
    // Stand-in: what the base writes for it no caller shows; it writes nothing.
    public void appendText(ContentNode node) {
    }

    // Stand-in: the writer's close of an item (HyperlinkWriter overrides it and drops its writer); no caller shows what the base does; nothing, 0.
    public int closeWriter(ItemNode item) {
        return 0;
    }
}
