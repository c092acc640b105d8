package app.layout;

/** A CSS descendant step (E F) of a selector chain: SelectorChain.matchesFrom goes on from the element's parent. No file uses a member of it yet; its members come when the files that use them land. */
public interface DescendantCombinator {
}
