// Stand-in: whether a math element is nested in another (SubSupLayout then also counts owner types 12 and 11 when it shrinks scripts); it decides nothing here (neutral results: false).
package app.layout;

public final class MathContentUtil {
    private MathContentUtil() {
    }

    public static boolean isNested(MathTreeNode element) {
        return false;
    }
}
