// Stand-in: recomputes a group shape's bounds so they cover all its children (GroupShapeWriter, after every child is inserted); it computes nothing here (neutral results: the bounds are left as they are).
package app.layout;

public final class GroupLayoutUtil {
    private GroupLayoutUtil() {
    }

    public static void updateBounds(GroupShape group) {
    }
}
