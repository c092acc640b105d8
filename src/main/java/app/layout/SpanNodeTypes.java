// Stand-in: node-type tests of the layout (not app.codec.StringOrdering, the string order): boundary types stop SpanComment's backward copy, floating types are skipped by LayoutNode4's bottom, boxed types count for its previous frame, supported types are accepted by NodeSiblingIterable; the type sets are not given here (neutral results: false).
package app.layout;

public final class SpanNodeTypes {
    private SpanNodeTypes() {
    }

    public static boolean isBoundaryType(int type) {
        return false;
    }

    public static boolean isFloatingType(int type) {
        return false;
    }

    public static boolean isBoxedType(int type) {
        return false;
    }

    public static boolean isSupportedType(int type) {
        return false;
    }
}
