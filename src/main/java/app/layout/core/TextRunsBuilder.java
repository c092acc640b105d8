package app.layout.core;

import app.codec.TextList;

/** Builds a formatted text (CharRunListBuilder is one). */
public interface TextRunsBuilder {
    TextList build();
}
