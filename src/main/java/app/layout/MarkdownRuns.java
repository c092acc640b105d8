// Stand-in: the run kinds InlineTextBuilder switches on when it writes Markdown; it classifies nothing here (neutral result: kind 0).
package app.layout;

public final class MarkdownRuns {
    private MarkdownRuns() {
    }

    public static int classify(Run run) {
        return 0;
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
