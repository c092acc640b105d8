package app.layout;

/**
 * An imported style of the "ruby" family: the ruby alignment in RubyWriter's codes (0 center,
 * 1 distribute-letter, 2 distribute-space, 3 left, 4 right; see StyleImporter).
 */
public class RubyStyle extends StyleBase {
    public int alignment;
}
