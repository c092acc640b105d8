package app.layout;

/**
 * A tab span (node type 12803: TextRunSorter takes its text as a tab, TextLineRenderer draws its
 * tab mark and leader). RunLayoutNode makes one for the gap after a list label (gap kind 1, one tab)
 * and one for a label that starts with a tab, sized to the label's text ("\t\t" gives two).
 */
public class TabRun extends Span2 {
    /**
     * Strings of spaces by length: index n holds n spaces, so short runs of spaces share one string
     * (SpanUtils.addSpan takes a run shorter than the cache from here and repeats the others).
     */
    public static final String[] spaceCache = new String[32];

    static {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < spaceCache.length; i++) {
            spaceCache[i] = spaces.toString();
            spaces.append(' ');
        }
    }

    /** The number of tabs the span stands for. */
    public int count;

    public TabRun(int count) {
        this.count = count;
    }

    @Override
    public final Span2 duplicate() {
        TabRun copy = new TabRun(this.count);
        copyStateTo(copy);
        return copy;
    }

    @Override
    public final int getNodeType() {
        return 12803;
    }
}
