package app.layout;

/** An anchored block that MatchState detaches (LayoutHooks.detach) before a first part moves into a cell. No file uses a member of it yet; its members come when the files that use them land. */
public interface AnchoredBlock {
}
