package app.layout;

/** Tells whether a name passes (HtmlPageSplitter tests the names of the ranges and bookmarks it meets). */
public interface NameFilter {
    boolean matches(String name);
}
