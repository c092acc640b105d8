// Stand-in: whether a run's span is related to the box of the last run's layout (RunNestingTracker gives 2 then, else 1); it decides nothing here (neutral results: false).
package app.layout;

public final class NodeRelations {
    private NodeRelations() {
    }

    public static boolean isRelated(Box box, Span2 run) {
        return false;
    }
}
