// Stand-in: the layout steps MatchState runs when a box is finished and when an anchored block is detached before its first part moves into a cell; they do nothing here (neutral results: the boxes are left as they are).
package app.layout;

public final class LayoutHooks {
    private LayoutHooks() {
    }

    public static void finish(LayoutBox3 box) {
    }

    public static void detach(AnchoredBlock block) {
    }
}
