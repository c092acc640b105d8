package app.codec;

import app.layout.core.TextRunsBuilder;

/** Makes the formatted texts that field values are shown in. */
public interface ValueFactoryInterface {
    TextRunsBuilder createBuilder();

    TextList getEmpty();

    TextList parse(String p);

    boolean isEmpty(TextList ref);

    TextRunsBuilder createBuilderFrom(TextList ref);

    TextRunsBuilder createBuilderWithCapacity(int x);
}
