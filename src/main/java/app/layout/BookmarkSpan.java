package app.layout;

/** The span a bookmark marks (TextLineRenderer reads its kind, and its name for the link it draws). */
public interface BookmarkSpan {
    int getKind();

    String getName();
}
