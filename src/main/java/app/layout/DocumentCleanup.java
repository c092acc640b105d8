// Stand-in: clean-up of the document a CloseableHandle holds, run once on release; no clean-up here (neutral result: no effect).
package app.layout;

public final class DocumentCleanup {
    private DocumentCleanup() {
    }

    public static void cleanUp(EditRange resource) {
    }
}
