// Stand-in: merges a frame part's parts (MatchState, for a last child of kind 32 with more than one part) under a merge mode; no merging here (neutral results: mode 0, no effect).
package app.layout;

public final class FrameMerger {
    private FrameMerger() {
    }

    public static int mode;

    public static void merge(Frameable frame) {
    }
}
