// Stand-in: reports a layout step to the layout view (EditRange: 2 at start, 4 before the fields, 1 per field, 5 after them, 3 at the end); it reports nothing here (neutral results: no output).
package app.layout;

public final class LayoutProgress {
    private LayoutProgress() {
    }

    public static void notify(DocumentLayouter view, int step) {
    }
}
