// Stand-in: the run kinds InlineTextBuilder switches on when it writes Markdown, and the marker text of a list formatter; it classifies nothing here (neutral results: kind 0, no marker text).
package app.layout;

public final class MarkdownRuns {
    private MarkdownRuns() {
    }

    public static int classify(Run run) {
        return 0;
    }

    public static String listMarker(int formatterId) {
        return "";
    }
}
