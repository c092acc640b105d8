package app.layout;

// Stand-in: tells whether a list-label node still matches its anchor run (RunLayoutNode.onUnlink clears its runs then); the test is not shown (neutral results: false).
public final class SpanHelper {
    private SpanHelper() {
    }

    public static boolean matches(Span2 anchorRun, RunLayoutNode node) {
        return false;
    }
}
