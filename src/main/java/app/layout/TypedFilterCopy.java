package app.layout;

/**
 * A detached heading that MarkdownStyler makes to style a setext heading (type 14) through: it
 * carries the same level (valueCount) and is of the other heading type, 13, so that its style is
 * found the way a type-13 heading's is (a type-14 copy would be copied again without end). It is
 * never parsed into.
 */
public final class TypedFilterCopy extends TypedFilter {
    @Override
    public final byte getType() {
        return 13;
    }

    @Override
    public final boolean parseAt(String text, int start) {
        return false;
    }
}
