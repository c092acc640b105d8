package app.layout;

/**
 * Joins two neighbouring nodes of a merge into one (DelegatingLayout, NodePruner, PropertyMerger,
 * WhitespaceCollapser, LinkedRule); the listener hears of what the merge does.
 */
public interface ValueCombiner {
    DocumentNode combine(DocumentNode first, DocumentNode second, boolean flag, MergeListener listener);
}
