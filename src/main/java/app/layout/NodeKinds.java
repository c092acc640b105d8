package app.layout;

/**
 * A header/footer's kind (0 to 5, as the node-type names give them: even, primary and first-page headers and
 * footers) and the story type it is stored as: the header/footer story types are 6 to 11 (StoryElement.createByType),
 * and the per-story caches index them by story type minus 6 (StyleCache).
 */
public final class NodeKinds {
    private NodeKinds() {
    }

    public static int encodeKind(int kind) {
        return kind + 6;
    }

    public static int decodeKind(int storyType) {
        return storyType - 6;
    }

    // Stand-in: which kinds are inline (SlotLineBreaker) no file shows.
    public static boolean isInline(int kind) { return false; }
}
