/*
 * Glyph sink that hands emitted text to a StreamingOutputFile's page layout and resolves names
 * from its own NameTable.
 */
package app.layout;

import app.codec.FontInfo;
import app.codec.GlyphSink;
import app.codec.NameTable;
import java.util.Objects;

public final class ForwardingSink implements GlyphSink {
    public StreamingOutputFile delegate;
    public NameTable lookup;

    @Override
    public final void emit(String text, FontInfo glyphBox, boolean isFlapped) {
        // Without a delegate the text is dropped; with one, its page layout must be non-null.
        if (delegate != null) {
            Controller layout = this.delegate.pageLayout;
            Objects.requireNonNull(layout);
            layout.getConsumer(glyphBox.getIdentity(), glyphBox).write(text, isFlapped);
        }
    }

    @Override
    public final String resolveName(int index) {
        return this.lookup.getName(index);
    }

    public ForwardingSink(StreamingOutputFile delegate) {
        this.delegate = delegate;
        this.lookup = new NameTable();
    }

}
