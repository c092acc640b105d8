package app.layout;

/**
 * Stand-in for the HTML export's text renderer (ParagraphBreakWriter hands it the runs, tabs, leaders and
 * special characters of a paragraph). Done for real it is a whole renderer (text measuring, tab stop and
 * leader layout, run markup), larger than its one caller, so it stays a stand-in: it is never active, so
 * ParagraphBreakWriter writes no text through it; the other members give plain values (0, null) and write
 * nothing.
 */
public class HtmlTextRenderer {
    public boolean active;
    public Object paragraphFormat;
    public Object tabContext;
    public TabStop[] tabStops;
    public TabStop pendingTab;
    public LineFormat pendingTabFormat;
    public double leftOffset;
    public double currentOffset;

    public void writeRun(LineFormat format, String text, int charset, boolean markup) {}

    public void flush(Object format, String text) {}

    public void writeTabSpace(TabStop tab, LineFormat format, double width) {}

    public void writeLeader(TabStop tab, double width, String text, LineFormat format, LineFormat tabFormat) {}

    public double measureText(LineFormat format, String text) { return 0d; }

    public void resetLine() {}

    public static char leaderChar(int leader, LineFormat format) { return 0; }

    public static LineFormat leaderFormat(TextNode text) { return null; }

    public static String leaderEntity(char leader) { return null; }
}
