package app.layout;

// Stand-in: finds the next match part inside a secondary region (MatchState, kind 512); the region walk is not shown, so nothing is found here (neutral results: null).
public final class SecondaryRegionWalker {
    private SecondaryRegionWalker() {
    }

    public static ParagraphPart find(ParagraphPart firstMatch, LayoutNode4 region) {
        return null;
    }
}
