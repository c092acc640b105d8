/*
 * Collects the text of appended items in one StringBuilder. build makes a new String and
 * TextStream from it, so later appends never change a stream already built.
 */
package office.documents.model.support;

import app.codec.TextItem;
import app.layout.core.TextRunsBuilder;

/** Builds a TextStream from the text of the items appended. */
public final class TextStreamBuilder implements TextRunsBuilder {
    public final StringBuilder text;

    public TextStreamBuilder(int capacity) {
        this.text = new StringBuilder(capacity);
    }

    @Override
    public TextStream build() {
        return new TextStream(text.toString());
    }

    @Override
    public TextStreamBuilder append(TextItem item) {
        text.append(item.getText());
        return this;
    }

    @Override
    public int getLength() {
        return text.length();
    }
}
