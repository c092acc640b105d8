/*
 * Describes a field whose text is its first argument and whose delimiter is present when the \d
 * switch is given. Its field node comes from FieldNodeFactory. classifySwitch sorts switches by
 * their index in SEARCH_PATTERNS.
 */
package app.layout;

import app.codec.ContentTypeTable;

public class DelimiterNode extends AlignmentHandlerBase implements DelimitedField, Labelled, AlignmentRule {
    @Override
    public boolean hasDelimiter() {
        return this.getArguments().findSwitch("\\d") != null;
    }

    public static final ContentTypeTable SEARCH_PATTERNS;

    @Deprecated
    @Override
    public int classifySwitch(final String s) {
        final int a = DelimiterNode.SEARCH_PATTERNS.indexOf(s);
        // \c (index 0) gives 2; \d, \x and \y give 1; any other string gives 0.
        return (a != 0) ? ((a == 1 || a == 2 || a == 3) ? 1 : 0) : 2;
    }

    @Override
    public String getText() {
        // Reads argument 0 only, so text after the first argument is not returned.
        return this.getArguments().getArgument(0);
    }

    @Override
    public final FieldNode createNode() {
        return FieldNodeFactory.create(this);
    }

    static {
        SEARCH_PATTERNS = new ContentTypeTable(new String[] { "\\c", "\\d", "\\x", "\\y" });
    }
}
