package office.documents.model.support;

import app.codec.TextItem;
import app.codec.TextList;
import app.codec.ValueFactoryInterface;
import app.layout.core.TextRunsBuilder;

/**
 * Makes plain text streams (TextStream), the texts TextLineBuilder.insertText splits into segments. The
 * factory has no fields, so one shared instance serves every caller.
 */
public final class DefaultFactory implements ValueFactoryInterface {
    public static final DefaultFactory instance = new DefaultFactory();
    public static final TextStream EMPTY = new TextStream("");

    @Override
    public TextRunsBuilder createBuilder() {
        return new TextStreamBuilder(0);
    }

    @Override
    public TextList getEmpty() {
        return EMPTY;
    }

    @Override
    public TextList parse(String p) {
        return new TextStream(p);
    }

    /** Null and a zero-length text both count as empty. */
    @Override
    public boolean isEmpty(TextList ref) {
        return ref == null || ref.getLength() == 0;
    }

    @Override
    public TextRunsBuilder createBuilderFrom(TextList ref) {
        TextStreamBuilder builder = new TextStreamBuilder(ref.getLength());
        for (TextItem item : ref) {
            builder.append(item);
        }
        return builder;
    }

    @Override
    public TextRunsBuilder createBuilderWithCapacity(int x) {
        return new TextStreamBuilder(x);
    }
}
