package app.layout;

import app.codec.NameTree;

/**
 * An update handler of a field update session that keeps the page numbers of bookmarks (TocField
 * records an entry bookmark's start and end pages in its state once, when they are not yet known).
 */
public class PageNumberTracker implements UpdateHandler {
    public State state;

    /** What the tracker knows of the session's pages. */
    public static class State {
        public FieldUpdateSession session;
        /** Each bookmark's start and end page, by bookmark name. */
        public NameTree<IntSize> bookmarkPages = new NameTree<>();
        public int currentPage;

        public int getCurrentPage() {
            return this.currentPage;
        }

        // Stand-in: the page a node lies on needs the laid-out pages; here the hint is passed through.
        public int findPage(DocumentNode node, int hint) {
            return hint;
        }
    }
}
