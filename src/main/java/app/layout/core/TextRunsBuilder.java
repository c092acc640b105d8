package app.layout.core;

import app.codec.TextItem;
import app.codec.TextList;

/** Builds a formatted text (CharRunListBuilder is one). */
public interface TextRunsBuilder {
    TextList build();

    /** Adds an item at the end; gives this builder back. */
    TextRunsBuilder append(TextItem item);

    /** The number of items added so far. */
    int getLength();
}
