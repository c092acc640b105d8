package app.layout;

// Stand-in: runs an operation over a selection range from an anchor through a filter (SelectionWrapper); the selection engine is a subsystem, so nothing is run here (neutral results: none).
public final class SelectionRunner {
    private SelectionRunner() {
    }

    public static void apply(Object range, Object anchor, Object filter, Object extra, boolean flag, int operation) {
    }
}
