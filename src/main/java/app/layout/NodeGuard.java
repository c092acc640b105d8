// Stand-in: the count FieldConverter tests on a framed paragraph (it goes on only when the count is 0); it counts nothing here (neutral results: 0).
package app.layout;

public final class NodeGuard {
    private NodeGuard() {
    }

    public static int count(ElementContext paragraph) {
        return 0;
    }
}
