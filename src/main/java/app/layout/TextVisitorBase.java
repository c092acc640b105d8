package app.layout;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Base of the savers that write a document as text: save walks the document with this visitor,
 * the callbacks append to builder, and the text goes to the state's output as UTF-8. Text inside
 * a field code is left out: pushRun opens a field code at the field start, popRun closes it at the
 * separator or the end, and hasRunStack tells that one is open.
 */
public abstract class TextVisitorBase extends NodeVisitor implements FormatSaver {
    public StringBuilder builder = new StringBuilder();
    public EditRange source;
    public SerializerState settings;
    public int openFieldCodes;

    public final boolean hasRunStack() {
        return this.openFieldCodes > 0;
    }

    public final void pushRun() {
        this.openFieldCodes++;
    }

    public final void popRun() {
        this.openFieldCodes--;
    }

    public static String getChunkText(TextChunk chunk) {
        return chunk.text;
    }

    @Override
    public SaveResult save(PlotState state) throws IOException {
        this.source = state.context;
        this.settings = (SerializerState) state.element;
        this.builder = new StringBuilder();
        this.openFieldCodes = 0;
        // The list labels TextSerializer writes are numbered first, as the Markdown save numbers its own.
        ListNumbering.assign(state.context);
        state.context.acceptVisitor(this);
        byte[] bytes = this.builder.toString().getBytes(StandardCharsets.UTF_8);
        state.drawer.write(bytes, 0, bytes.length);
        return new SaveResult("text/plain");
    }
}
