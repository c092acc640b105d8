// Stand-in: updates an inserted field (NodeCursor, right after insertion); no update here (neutral result: no effect).
package app.layout;

public final class FieldUpdater {
    private FieldUpdater() {
    }

    public static void update(AlignmentHandlerBase field, Object options) {
    }
}
