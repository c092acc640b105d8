// Stand-in: the leaf matcher of a paragraph context (ParagraphContext.matcher), whose predicate PrintAction.matchesKind
// asks whether a leaf is of the kind the action works on; no file shows the kinds, so the predicate accepts none and
// every leaf counts as the same kind (PrintAction then takes the next boundary leaf, and TextLeaf.isBoundary gives none).
package app.layout;

public class LeafMatcher {
    public static final LeafMatcher NONE = new LeafMatcher();

    public final Predicate predicate = new Predicate();

    public static class Predicate {
        public boolean accept(TextLeaf leaf) {
            return false;
        }
    }
}
