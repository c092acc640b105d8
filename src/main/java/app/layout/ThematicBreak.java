package app.layout;

/**
 * A thematic break of the Markdown text tree (type 12, tried before the list items; MarkdownStyler styles it as a
 * paragraph). CommonMark: three or more of one of '-', '_' or '*', indented up to three spaces, with blanks between.
 */
public final class ThematicBreak extends BaseNode {
    @Override
    public final byte getType() {
        return 12;
    }

    @Override
    public final boolean parseAt(String text, int start) {
        parseSegments(text, start);
        String marks = this.content.replace(" ", "").replace("\t", "");
        return getPrefixLength() <= 3 && marks.length() >= 3 && "-_*".indexOf(marks.charAt(0)) >= 0
                && marks.replace(marks.charAt(0), ' ').trim().isEmpty();
    }
}
