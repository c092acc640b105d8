// Stand-in: the next paragraph part after a first match within a primary region (MatchState, kind 256; SecondaryRegionWalker serves kind 512); it finds nothing here (neutral results: null).
package app.layout;

public final class PrimaryRegionWalker {
    private PrimaryRegionWalker() {
    }

    public static ParagraphPart find(ParagraphPart firstMatch, LayoutNode4 region) {
        return null;
    }
}
