package app.layout;

// Stand-in: tells whether a bookmark node is an anchor node (FrameWriter.hasNoWrap); the anchor test is not shown (neutral results: false). Not the bidi helpers of app.codec.Utils.
public final class Utils {
    private Utils() {
    }

    public static boolean isAnchorNode(BlockFinder node) {
        return false;
    }

    public static boolean isAnchorNode(BookmarkStart node) {
        return false;
    }
}
