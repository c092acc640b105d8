package app.layout;

public final class MarkdownRuns {
    private MarkdownRuns() {
    }

    /**
     * The block kind of a paragraph style (ElementContext.getRun) that InlineTextBuilder switches on: 13, an ATX heading,
     * for a heading style (its headingLevel set). Stand-in for the other kinds (14 setext, 15 quote, 19/20 code, 21/22 list):
     * none is given (0).
     */
    public static int classify(Run run) {
        return run.headingLevel > 0 ? 13 : 0;
    }

    /**
     * The Markdown list marker of a formatter (InlineTextBuilder.buildListMarker picks it from the level text's last
     * character): the CommonMark bullet markers 1 '-', 2 '+' and 3 '*', and the delimiters after an ordered list's
     * number, 4 '.' and 5 ')'; 0 (a blank last character) has none, the blank label getLabel empties.
     */
    public static String listMarker(int formatterId) {
        return new String[] {"", "-", "+", "*", ".", ")"}[formatterId];
    }
}
