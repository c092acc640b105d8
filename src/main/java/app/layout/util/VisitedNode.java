package app.layout.util;

/**
 * The element type of the visited set that the structural comparisons of lists share
 * (ShapeState.isEquivalent, the list entries' equivalentTo, a style's equivalentTo, a level's
 * matchesLevel); each top-level comparison starts with an empty set.
 */
public final class VisitedNode {
}
