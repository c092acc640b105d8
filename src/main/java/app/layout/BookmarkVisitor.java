package app.layout;

/** Receives the bookmark marks of a document as a writer walks it; isSupported tells whether it can write them now. */
public abstract class BookmarkVisitor {
    public abstract boolean isSupported();

    public abstract void onBookmarkStart(BookmarkStart start);

    public abstract void onBookmarkEnd(BookmarkEnd end);
}
